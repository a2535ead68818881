/*
 * Handles a failed genres request by hiding both the loading animation and the genre list, so
 * after any network or server error the explorer shows neither. It keeps the fragment and
 * animation passed at construction.
 */
package app.movies.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GenresErrorListener implements Response.ErrorListener {

    public final ExplorerFragment fragment;
    public final LottieAnimationView animation;

    public GenresErrorListener(ExplorerFragment fragment, LottieAnimationView animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        animation.setVisibility(View.GONE);
        fragment.genresRecycler.setVisibility(View.GONE);
    }
}
