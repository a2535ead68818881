/*
 * Turns the JSON array from the latest-series request into ContentItem entries appended to the
 * fragment's series list, then asks HomeFragment to draw them.
 */
package app.movies.ui;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.files.ContentItem;

public class LatestMoviesListener implements Response.Listener<String> {

    public final HomeFragment fragment;

    public LatestMoviesListener(HomeFragment fragmente) {
        this.fragment = fragmente;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RES", response);
        // Malformed JSON, or a body that is not an array of objects, hides the section instead.
        try {
            JsonArray gimme = JsonParser.parseString(response).getAsJsonArray(); JsonObject urlObj;
            // An empty array hides the section, yet populateSeries still runs below.
            if (gimme.size() == 0 || gimme.equals(null)) {this.fragment.seriesLayout.setVisibility(View.GONE);}
            for (int i = 0; i < gimme.size(); i++) {
                urlObj = gimme.get(i).getAsJsonObject();
                // Titles arrive as HTML and are reduced to plain text; pid, post_type and imagen
                // are read as strings.
                fragment.series.add( new ContentItem(Html.fromHtml(urlObj.get("title").getAsString()).toString(), urlObj.get("pid").getAsString(),urlObj.get("post_type").getAsString(), urlObj.get("imagen").getAsString() ) );
            }

            HomeFragment.populateSeries(this.fragment);
        } catch (com.google.gson.JsonSyntaxException | IllegalStateException e) { e.printStackTrace(); this.fragment.seriesLayout.setVisibility(View.GONE);}
    }
}
