/*
 * Hides the home slider section when the slider request fails; the movie and series rows are left
 * as they are.
 */
package app.movies.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public
class SearchErrorListener implements Response.ErrorListener {

    public final HomeFragment fragment;

    public SearchErrorListener(
            HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.sliderLayout.setVisibility(View.GONE);
    }
}
