/*
 * Keeps the list screen behind its loading animation for a time the caller chooses. Only the final
 * callback changes views, so the tick interval matters only to CountDownTimer.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;

/**
 * When it runs out, hides the list screen's loading animation and shows the list. Ticks are
 * ignored.
 */
public class CountdownTimer extends CountDownTimer {
    public final AllPostActivity activity;

    public CountdownTimer(AllPostActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Both views are read from the activity when the timer ends, not when it is built.
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
