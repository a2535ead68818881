/*
 * Switches the video activity to landscape: it hides the portrait layout, shows the landscape one
 * and locks the requested orientation to landscape.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class LandscapeOrientationClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public LandscapeOrientationClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.portraitView.setVisibility(View.GONE);
        activity.landscapeView.setVisibility(View.VISIBLE);
        // The lock stays until another orientation is requested, for example by
        // PortraitOrientationClickListener.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
