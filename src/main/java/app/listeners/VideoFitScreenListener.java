/*
 * Fit mode handler: it flashes a "FIT TO SCREEN" label for two seconds, leaves only the fit option
 * visible, and sizes the video view to the full display with no margins.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VideoFitScreenListener implements View.OnClickListener {
  public final VideoViewActivity activity;

  public VideoFitScreenListener(VideoViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.modeLabel.setVisibility(View.VISIBLE);
    activity.modeLabel.setText("FIT TO SCREEN");
    // A second press within two seconds queues another hide and does not cancel the first one.
    activity.modeLabel.postDelayed(new Runnable() {
      @Override
      public void run() {
        activity.modeLabel.setVisibility(View.GONE);
      }
    }, 2000);

    activity.cropOption.setVisibility(View.GONE);
    activity.stretchOption.setVisibility(View.GONE);
    activity.fitOption.setVisibility(View.VISIBLE);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
    // The size comes from the display's pixel dimensions, e.g. a 1080 by 2340 display gives a view
    // of 1080 by 2340 pixels.
    params.width = displayMetrics.widthPixels;
    params.height = displayMetrics.heightPixels;
    // Margins go to zero, clearing the 150-pixel margins set by the crop or stretch modes.
    params.leftMargin = 0;
    params.rightMargin = 0;
    params.topMargin = 0;
    params.bottomMargin = 0;
    activity.videoView.setLayoutParams(params);
  }
}
