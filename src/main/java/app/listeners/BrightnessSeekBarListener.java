/*
 * Maps a seek bar's progress to the screen brightness of the video activity's window. It acts on
 * every change and ignores the start and end of touch tracking.
 */
package app.listeners;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;

public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public BrightnessSeekBarListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dividing by 100 makes progress 50 give 0.5 and progress 100 give full brightness 1.0;
        // the setting applies only to this window.
        float brightness = progress / 100.0f;
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
