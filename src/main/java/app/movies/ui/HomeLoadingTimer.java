/*
 * A countdown whose tick and finish callbacks are both empty; it does not keep the fragment passed
 * to its constructor.
 */
package app.movies.ui;

import android.os.CountDownTimer;

public class HomeLoadingTimer extends CountDownTimer {

    public HomeLoadingTimer(HomeFragment homeFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
