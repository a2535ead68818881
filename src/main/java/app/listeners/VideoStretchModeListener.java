/*
 * Stretch mode handler: it flashes a "100%" label for two seconds, leaves only the stretch option
 * visible, and widens the video view to a density-scaled width with side margins.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VideoStretchModeListener implements View.OnClickListener {
  public final VideoViewActivity activity;
  public VideoStretchModeListener(VideoViewActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.modeLabel.setVisibility(View.VISIBLE);
    activity.modeLabel.setText("100%");
    activity.modeLabel.postDelayed(new Runnable() {
      @Override
      public void run() {
        activity.modeLabel.setVisibility(View.GONE);
      }
    }, 2000);

    activity.cropOption.setVisibility(View.GONE);
    activity.fitOption.setVisibility(View.GONE);
    activity.stretchOption.setVisibility(View.VISIBLE);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
    // Only the width changes, to 1000 density-independent pixels, e.g. 3000 pixels at density 3.0;
    // the height keeps whatever the last mode set.
    params.width = (int) (displayMetrics.density * 1000.0f);
    // Side margins stay at 150 raw pixels, while top and bottom are cleared to zero.
    params.leftMargin = 150;
    params.rightMargin = 150;
    params.topMargin = 0;
    params.bottomMargin = 0;
    activity.videoView.setLayoutParams(params);
  }
}
