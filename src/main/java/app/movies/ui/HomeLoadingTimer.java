package app.movies.ui;

import android.os.CountDownTimer;

/**
 * Both callbacks are empty and the fragment argument is not kept, so running it has no visible
 * effect.
 */
public class HomeLoadingTimer extends CountDownTimer {

    public HomeLoadingTimer(HomeFragment homeFragment, long i, long j) {
        super(i, j);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long l) {
    }
}
