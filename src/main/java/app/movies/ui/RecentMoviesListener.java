/*
 * Parses the recent-movies response, a JSON array, into ContentItem entries appended to the
 * fragment's movies list, then calls populateMovies to show them.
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

public class RecentMoviesListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public RecentMoviesListener(HomeFragment fragmente) {
        this.fragment = fragmente;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RESgetRecentMovies", response + "https://media.example/wp-json/wp/v2/lasts?pt=movie&posts_per_page=15");
        // Invalid JSON, or a body that is not an array of objects, is caught below and hides the
        // movies section.
        try { //empieza a sacar los datos recibidos
            JsonArray gimme = JsonParser.parseString(response).getAsJsonArray(); JsonObject urlObj;
            // An empty array hides the section; populateMovies is still called afterwards.
            if (gimme.size()==0 || gimme.equals(null)) {this.fragment.moviesLayout.setVisibility(View.GONE);}
            for (int i = 0; i < gimme.size(); i++) {
                urlObj = gimme.get(i).getAsJsonObject();
                // Each title is HTML-decoded to plain text; nothing here clears movies, so entries
                // add to whatever it already holds.
                fragment.movies.add( new ContentItem(Html.fromHtml(urlObj.get("title").getAsString()).toString(), urlObj.get("pid").getAsString(),urlObj.get("post_type").getAsString(), urlObj.get("imagen").getAsString() ) );
            }
            HomeFragment.populateMovies(this.fragment);
        } catch (com.google.gson.JsonSyntaxException | IllegalStateException e) { e.printStackTrace(); this.fragment.moviesLayout.setVisibility(View.GONE);}

    }
}
