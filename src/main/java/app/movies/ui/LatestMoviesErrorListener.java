/*
 * Hides the fragment's series section when the latest-content request fails, whatever the error,
 * so no empty block is shown.
 */
package app.movies.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LatestMoviesErrorListener implements Response.ErrorListener {

    public final HomeFragment fragment;

    public LatestMoviesErrorListener(HomeFragment fragmente) {
        this.fragment = fragmente;
    }

    @Override
    public void onErrorResponse(VolleyError error) { this.fragment.seriesLayout.setVisibility(View.GONE); }
}
