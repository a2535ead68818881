/*
 * A Volley success callback for one search request. It parses the body as a JSON array of posts,
 * adds each post to the fragment's featuredItems and binds a new MixedPostAdapter over that list.
 * The fragment, dialog and views come in through the constructor and are kept, so each request
 * gets its own listener. Any parse or lookup failure goes to the catch block, which hides both
 * views the way the error listener does.
 */
package app.movies.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.files.ContentItem;
import app.ui.MixedPostAdapter;

/**
 * Shows search results in a three-column grid inside the dialog, replacing the loading animation
 * with the list.
 */
public class SearchResultsListener implements Response.Listener<String> {

    public final HomeFragment fragment;
    public final Activity activity;
    public final Dialog dialog;
    public final RecyclerView recyclerView;
    public final LottieAnimationView loadingView;
    public SearchResultsListener(HomeFragment fragmente, Activity activity, Dialog dialog, RecyclerView recyclerView, LottieAnimationView loadingView) {
        this.fragment = fragmente;
        this.activity = activity;
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RESgetSearch", response);
        try { //empieza a sacar los datos recibidos

            // Each element must be an object with the fields title, pid, post_type and imagen. If
            // one is missing, get returns null and getAsString throws. The loop then stops and
            // control jumps to the catch block, with the earlier items already added.
            JsonArray gimme = JsonParser.parseString(response).getAsJsonArray(); JsonObject urlObj;
            // Appends to featuredItems, which SearchClickListener replaces with an empty list
            // before each request.
            for (int i = 0; i < gimme.size(); i++) {
                urlObj = gimme.get(i).getAsJsonObject();
                // Html.fromHtml decodes entities and drops tags, so a title sent as "Tom &amp;
                // Jerry" is stored as "Tom & Jerry".
                fragment.featuredItems.add( new ContentItem(Html.fromHtml(urlObj.get("title").getAsString()).toString(), urlObj.get("pid").getAsString(),urlObj.get("post_type").getAsString(), urlObj.get("imagen").getAsString() ) );
            }

            // A new adapter is built for every response over the same featuredItems list the
            // fragment holds.
            fragment.featuredAdapter = new MixedPostAdapter(this.activity, this.fragment.featuredItems,   this.dialog);

            recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
            recyclerView.setAdapter(this.fragment.featuredAdapter);
            this.fragment.featuredAdapter.notifyDataSetChanged();


            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Scrolling to 0 puts the grid at its first row even if the view kept an offset from
            // an earlier search.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RESgetSearch", e.getMessage());
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }
}
