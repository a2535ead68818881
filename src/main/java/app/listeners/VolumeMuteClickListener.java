/*
 * Toggles mute on the music stream through the video activity's AudioManager and restyles the mute
 * button: accent look when muting, white outline when unmuting.
 */
package app.listeners;

import android.media.AudioManager;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;

public class VolumeMuteClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public VolumeMuteClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unmutes only when the stream reports muted and its volume is 0. The int volume is
        // compared with a float, so a muted stream at volume 1 already exceeds 0.01 and takes the
        // mute branch again.
        if (activity.audioManager.isStreamMute(AudioManager.STREAM_MUSIC) && !(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0.01f)) {
            activity.muteButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.muteButton.setColorFilter(activity.getColor(R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            activity.muteButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
            activity.muteButton.setColorFilter(activity.getColor(R.color.gradientCenter), android.graphics.PorterDuff.Mode.SRC_IN);
            activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }
}
