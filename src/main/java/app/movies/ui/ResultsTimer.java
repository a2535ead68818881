/*
 * When the countdown ends, hides the genre loading animation and shows the genre list, reaching
 * both through the listener that started it; ticks do nothing. GenresResponseListener starts it
 * after binding the adapter.
 */
package app.movies.ui;

import android.os.CountDownTimer;
import android.view.View;

public
class ResultsTimer extends CountDownTimer {

    public final GenresResponseListener listener;

    public ResultsTimer(GenresResponseListener genresResponseListener,
                        long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        listener = genresResponseListener;
    }

    @Override
    public void onFinish() {
        listener.animation.setVisibility(View.GONE);
        listener.fragment.genresRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
