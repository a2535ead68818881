/*
 * Crop mode handler: it flashes a "CROP" label for two seconds, leaves only the crop option
 * visible, and resizes the video view to a fixed density-scaled box.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VideoCropModeListener implements View.OnClickListener {
  public final VideoViewActivity activity;

  public VideoCropModeListener(VideoViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.modeLabel.setVisibility(View.VISIBLE);
    activity.modeLabel.setText("CROP");
    // A second press within two seconds queues another hide and does not cancel the first one.
    activity.modeLabel.postDelayed(new Runnable() {
      @Override
      public void run() {
        activity.modeLabel.setVisibility(View.GONE);
      }
    }, 2000);

    activity.cropOption.setVisibility(View.VISIBLE);
    activity.stretchOption.setVisibility(View.GONE);
    activity.fitOption.setVisibility(View.GONE);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
    // The box is 400 by 300 density-independent pixels whatever the screen size, e.g. 800 by 600
    // pixels at density 2.0; here the metrics supply only the density.
    params.width = (int) (displayMetrics.density * 400.0f);
    params.height = (int) (((double) displayMetrics.density) * 300.0d);
    // Margins are raw pixels, 150 on each side, and are not scaled by density.
    params.leftMargin = 150;
    params.rightMargin = 150;
    params.topMargin = 150;
    params.bottomMargin = 150;
    activity.videoView.setLayoutParams(params);
  }
}
