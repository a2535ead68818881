/*
 * Toggles the video activity's extra controls panel and restyles its toggle button to match:
 * accent outline and color while the panel shows, white outline and primary text color while it is
 * hidden. The panel's visibility is the only state read, so the button's look follows the panel
 * and keeps no flag of its own.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;

public class ControlsToggleClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public ControlsToggleClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a click opens
        // the panel.
        if (activity.controlsLayout.getVisibility() != View.VISIBLE) {
            activity.controlsButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
            activity.controlsButton.setColorFilter(activity.getColor(R.color.gradientCenter), android.graphics.PorterDuff.Mode.SRC_IN);
            activity.controlsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.controlsButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.controlsButton.setColorFilter(activity.getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            // Hiding the panel also switches looping off on the player, and the loop button shows it.
            activity.mediaPlayer.setLooping(false);
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            // GONE is used so the hidden panel takes no layout space.
            activity.controlsLayout.setVisibility(View.GONE);
        }
    }
}
