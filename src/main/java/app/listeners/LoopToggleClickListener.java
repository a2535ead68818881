/*
 * Toggles looping on the video activity's media player and restyles the loop button: accent look
 * when looping is turned on, white outline when it is turned off. The player's own isLooping flag
 * picks the branch, so the button follows the player even after ControlsToggleClickListener has
 * switched looping off.
 */
package app.listeners;

import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;

public class LoopToggleClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public LoopToggleClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mediaPlayer.isLooping()) {
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.gradientCenter), android.graphics.PorterDuff.Mode.SRC_IN);
            activity.mediaPlayer.setLooping(true);
        } else {
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            activity.mediaPlayer.setLooping(false);
        }
    }
}
