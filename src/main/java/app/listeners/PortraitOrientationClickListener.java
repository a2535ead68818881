/*
 * Switches the video activity back to portrait: it shows the portrait layout, hides the landscape
 * one and locks the requested orientation to portrait, the reverse of the landscape listener.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class PortraitOrientationClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public PortraitOrientationClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.portraitView.setVisibility(View.VISIBLE);
        activity.landscapeView.setVisibility(View.GONE);
        // The lock holds through later device rotations until another orientation is requested.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
