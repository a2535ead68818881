/*
 * Runs a search from the dialog: the typed query goes into a GET request queued on the shared
 * Volley queue, with listeners that fill the dialog's list or handle the failure.
 */
package app.movies.ui;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.privonor.peliculasyseriesgratishd.R;

import app.shared.core.AppHelper;

import java.util.ArrayList;

/**
 * Starts a search for the text in searchInput and shows the results in the dialog's recycler view
 * through SearchResultsListener.
 */
public class SearchClickListener implements View.OnClickListener {
    public final View dialogView;
    public final Activity activity;
    public final EditText searchInput;
    public final Dialog dialog;
    public final HomeFragment fragment;

    @Override
    public void onClick(View v) {
        String query = searchInput.getText().toString();
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view_search);
        LottieAnimationView loadingView = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
        // Shown before the request goes out; both listeners get this view along with the recycler
        // view.
        loadingView.setVisibility(View.VISIBLE);
        // featuredItems is replaced with a new list before each search, dropping the results of
        // the previous one.
        fragment.featuredItems = new ArrayList<>();
        RequestQueue queue = AppHelper.getRequestQueue(fragment.getActivity());
        // the search term is sent URL-encoded, spaces as %20
        String url = "https://media.example/wp-json/wp/v2/lasts?&busqueda=normal&posts_per_page=15&page=1&search="
                + Uri.encode(query);
        SearchResultsListener responseListener = new SearchResultsListener(fragment, activity, dialog, recyclerView, loadingView);
        SearchResultsErrorListener errorListener = new SearchResultsErrorListener(fragment, loadingView, recyclerView);
        // The request runs asynchronously; onClick returns at once and results arrive through the
        // listeners.
        queue.add(new StringRequest(Request.Method.GET, url, responseListener, errorListener));
    }

    /**
     * All five references are kept as given; dialogView must contain recycler_view_search and
     * animation_view for onClick to work.
     */
    public SearchClickListener(HomeFragment fragmente, View dialogView, Activity activity, EditText searchInput, Dialog dialog) {
        this.fragment = fragmente;
        this.dialogView = dialogView;
        this.activity = activity;
        this.searchInput = searchInput;
        this.dialog = dialog;
    }
}
