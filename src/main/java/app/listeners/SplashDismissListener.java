/*
 * Dismiss handler for the splash dialog. It moves on to the permission check and navigation only
 * when built with canProceed true; otherwise dismissal leaves the screen as it is.
 */
package app.listeners;

import android.content.DialogInterface;

import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;

public class SplashDismissListener implements DialogInterface.OnDismissListener {
  public final SplashScreen screen;
  public final Boolean canProceed;
  public SplashDismissListener(SplashScreen screen, Boolean canProceed) {
    this.screen = screen;
    this.canProceed = canProceed;
  }
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    if (canProceed) {
      screen.checkPermissionAndNavigate();
    }
  }
}
