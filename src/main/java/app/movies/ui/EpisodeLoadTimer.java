/*
 * A one-shot countdown that hides the fragment's loading animation and shows its episode list when
 * it finishes, while ticks do nothing. EpisodesFragment starts it only after the adapter is set.
 */
package app.movies.ui;

import android.os.CountDownTimer;
import android.view.View;

public class EpisodeLoadTimer extends CountDownTimer {

    public final EpisodesFragment fragment;

    public EpisodeLoadTimer(EpisodesFragment episodesFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = episodesFragment;
    }

    @Override
    public void onFinish() {
        fragment.animationView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
