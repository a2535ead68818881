/*
 * Lock button handler. It marks the controls disabled and locked and hides the top bar and lock
 * button. It shows the unlock button and disables the rewind, next, previous, crop, fit and
 * mode-label views.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VideoControlsLockListener implements View.OnClickListener {
  public final VideoViewActivity activity;
  public VideoControlsLockListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.controlsEnabled = false;
    activity.controlsLocked = true;
    activity.topBar.setVisibility(View.GONE);
    activity.lockButton.setVisibility(View.GONE);
    activity.unlockButton.setVisibility(View.VISIBLE);
    // Only these views are disabled; the stretch option and the seek bar are left as they are.
    activity.rewindButton.setEnabled(false);
    activity.cropOption.setEnabled(false);
    activity.fitOption.setEnabled(false);
    activity.modeLabel.setEnabled(false);
    activity.nextButton.setEnabled(false);
    activity.previousButton.setEnabled(false);
  }
}
