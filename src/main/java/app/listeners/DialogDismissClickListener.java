/*
 * View click handler that dismisses the dialog given at construction; the splash screen argument
 * is accepted but not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;

public class DialogDismissClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DialogDismissClickListener(SplashScreen screen, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
