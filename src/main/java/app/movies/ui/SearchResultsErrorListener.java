/*
 * A Volley error callback for the search request. It logs under the same tag the success path uses
 * and then hides the two views it was given. It shows no message and offers no retry.
 */
package app.movies.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network error, both the loading animation and the result list are hidden; the fragment
 * argument is not stored.
 */
public class SearchResultsErrorListener implements Response.ErrorListener {

    public final LottieAnimationView loadingView;
    public final RecyclerView recyclerView;

    public SearchResultsErrorListener(HomeFragment fragmente, LottieAnimationView loadingView, RecyclerView recyclerView) {
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null error message into the text "null" before logging.
        Log.e("RESgetSearch", String.valueOf(error.getMessage()));
        // Hiding the list as well as the animation keeps whatever it showed before out of view
        // after a failed search.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
