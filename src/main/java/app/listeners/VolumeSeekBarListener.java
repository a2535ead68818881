/*
 * Sets the music stream volume through the video activity's AudioManager to the seek bar progress
 * on every change, whether the change comes from the user or from code.
 */
package app.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public VolumeSeekBarListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the volume index, and flags 0 shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
