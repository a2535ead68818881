/*
 * Reacts to the sleep timer radio group of the video activity. The off option cancels the
 * activity's sleep timer, and each other option starts it with the length that button stands for.
 * A choice other than off also shows a short Timer On toast.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.Activities.VideoViewActivity;
import com.privonor.peliculasyseriesgratishd.R;

public class SleepTimerCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoViewActivity activity;

    public SleepTimerCheckedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selectedRadioButton = group.findViewById(checkedId);
        // checkedId is -1 when the group is cleared, and the toast is skipped for the off button.
        if (selectedRadioButton != null && checkedId > -1) {
            if (selectedRadioButton.getId() != R.id.timer_turn_off) {
                Toast.makeText(activity.context, "Timer On", Toast.LENGTH_SHORT).show();
            }

        } else if (selectedRadioButton == null) {
            selectedRadioButton = group.findViewById(R.id.timer_turn_off);
            selectedRadioButton.setChecked(true);
        }

        // Timer lengths are in minutes
        switch (selectedRadioButton.getId()) {
            case R.id.timer_turn_off:
                activity.sleepTimer.cancel();
                break;
            case R.id.timer_15_min:
                activity.startSleepTimer(15);
                break;
            case R.id.timer_30_min:
                activity.startSleepTimer(30);
                break;
            case R.id.timer_45_min:
                activity.startSleepTimer(45);
                break;
            case R.id.timer_1h:
                activity.startSleepTimer(60);
                break;
            // Example: the 2h button passes 120 minutes to startSleepTimer.
            case R.id.timer_2h:
                activity.startSleepTimer(120);
                break;
            case R.id.timer_3h:
                activity.startSleepTimer(180);
                break;
        }

    }
}
