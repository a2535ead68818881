package app.movies.ui;

import android.os.CountDownTimer;
import android.view.View;

/**
 * After its countdown it hides the loading animation and shows the genres list. The list is
 * reached through the listener's fragment field.
 */
public
class ResultsTimer extends CountDownTimer {

    public final GenresResponseListener fragment;

    public ResultsTimer(GenresResponseListener genresResponseListener,
                        long i, long j) {
        super(i, j);
        fragment = genresResponseListener;
    }

    @Override
    public void onFinish() {
        fragment.animation.setVisibility(View.GONE);
        fragment.fragment.genresRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long l) {
    }
}
