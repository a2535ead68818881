/*
 * On start it loads the duration into the seek bar and applies the one-time "START_FROM" intent
 * extra. It then records the current position and schedules the activity's progress runnable after
 * 10 ms. On pause it moves the video surface on top and shows the play icon.
 */
package app.listeners;

import android.view.View;
import android.view.WindowManager;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

/**
 * Toggles playback: a press while playing pauses. Starting also switches the window to fullscreen
 * and shows the controls for the playing state.
 */
public class VideoPlayToggleListener implements View.OnClickListener {
  public final VideoViewActivity activity;
  public VideoPlayToggleListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    if (activity.videoView.isPlaying()) {
      activity.videoView.pause();
      activity.videoView.setZOrderOnTop(true);
      activity.playIcon.setVisibility(View.VISIBLE);
      activity.stopIcon.setVisibility(View.GONE);
    }else {
      activity.duration = activity.videoView.getDuration();
      activity.seekBar.setMax((int) activity.duration);

      activity.playIcon.setVisibility(View.GONE);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      activity.pauseIcon.setVisibility(View.INVISIBLE);
      activity.stopIcon.setVisibility(View.VISIBLE);
      activity.seekBar.setVisibility(View.VISIBLE);
      activity.videoView.setZOrderOnTop(false);
      activity.videoView.start();
      // The extra is removed after the first seek, so later presses resume without jumping back;
      // the seek target is read from preferences, not from the extra itself.
      if (activity.getIntent().hasExtra("START_FROM")) {
        activity.videoView.seekTo(activity.preferences.getInt("START_FROM"));
        activity.getIntent().removeExtra("START_FROM");
      }
      activity.currentPosition = activity.videoView.getCurrentPosition();
      activity.seekBar.setProgress((int) activity.currentPosition);
      activity.handler.postDelayed(activity.progressRunnable, 10L);
      activity.topControls.setVisibility(View.VISIBLE);
      activity.lockButton.setVisibility(View.VISIBLE);
      // sizeInitialized is static, so this branch runs only once per process across activity
      // instances; the max it sets is the same value set above.
      if (VideoViewActivity.sizeInitialized == 0) {
        activity.seekBar.setMax((int) activity.duration);
        VideoViewActivity.sizeInitialized = 1;
      }
    }
  }
}
