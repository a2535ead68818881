/*
 * Hides the fragment's movies section when the recent-movies request fails, whatever the error, so
 * no empty block is shown.
 */
package app.movies.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RecentMoviesErrorListener implements Response.ErrorListener {

    public final HomeFragment fragment;

    public RecentMoviesErrorListener(HomeFragment fragmente) {
        this.fragment = fragmente;
    }

    @Override
    public void onErrorResponse(VolleyError error) { this.fragment.moviesLayout.setVisibility(View.GONE); }
}
