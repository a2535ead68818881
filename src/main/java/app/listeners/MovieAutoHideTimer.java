/*
 * Countdown that hides the movie details loading layout when it runs out. The ticks do nothing, so
 * the interval only sets how often the empty onTick runs.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.MovieDetailsContext;

public class MovieAutoHideTimer extends CountDownTimer {
    public final MovieDetailsContext details;

    public MovieAutoHideTimer(MovieDetailsContext details, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.details = details;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        details.detailsActivity.loadingLayout.setVisibility(View.GONE);
    }
}
