/*
 * Turns the genres response into the explorer list. onResponse parses the body as a JSON array and
 * appends a MediaLink for each genre with a nonzero count to the fragment's genres list. It then
 * binds a GenreAdapter and starts a ResultsTimer that reveals the list two seconds later. Parse or
 * field errors take the same path as GenresErrorListener and hide both views.
 */
package app.movies.ui;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.files.MediaLink;
import app.ui.GenreAdapter;

public class GenresResponseListener implements Response.Listener {
    public final ExplorerFragment fragment;
    public final Activity activity;
    public final LottieAnimationView animation;

    public GenresResponseListener(ExplorerFragment fragment, Activity activity,
                                  LottieAnimationView animation) {
        this.fragment = fragment;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type passes an Object; StringRequest delivers the body as a String, so
        // the cast holds.
        Log.d("RES", (String) response);
        try {
            JsonArray array = JsonParser.parseString(
                    (String) response).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject jsonObject = array.get(i).getAsJsonObject();
                // Genres with a count of 0 are skipped; a missing count field throws and ends in
                // the catch below.
                if (jsonObject.get("count").getAsInt() !=0 ) {
                    // Html.fromHtml decodes entities in the name, so "&amp;" becomes "&".
                    fragment.genres.add(
                            new MediaLink(Html.fromHtml(jsonObject.get("name").getAsString()).toString(),
                            jsonObject.get("term_id").getAsString(),
                            jsonObject.get("count").getAsInt(),
                            jsonObject.get("description").getAsString()));
                }
            }
            fragment.genresRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
            GenreAdapter genresAdapter = new GenreAdapter(activity, fragment.genres);
            fragment.genresRecycler.setAdapter(genresAdapter);
            new ResultsTimer(this, 2000, 1000).start();

        } catch (Exception e) {
            e.printStackTrace();
            // Items appended before the failure stay in genres, but no adapter shows them.
            animation.setVisibility(View.GONE);
            fragment.genresRecycler.setVisibility(View.GONE);
        }
    }
}
