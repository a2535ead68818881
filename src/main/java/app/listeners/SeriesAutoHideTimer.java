/*
 * Countdown that hides the series details loading layout when it runs out. onTick is empty, so
 * only the total duration matters and the interval just sets how often the empty callback runs.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsContext;

public class SeriesAutoHideTimer extends CountDownTimer {
    public final SeriesDetailsContext seriesDetails;

    public SeriesAutoHideTimer(SeriesDetailsContext seriesDetails, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.seriesDetails = seriesDetails;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        seriesDetails.seriesActivity.loadingLayout.setVisibility(View.GONE);
    }
}
