/*
 * Fills the home slider from the response. The body is parsed as a JSON array, and each object
 * becomes a ContentItem appended to the fragment's sliderItems. populateSlider then shuffles and
 * binds them. JSON syntax or type errors hide the slider section.
 */
package app.movies.ui;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import app.files.ContentItem;

public
class SearchResponseListener implements Response.Listener {

    public final HomeFragment fragment;

    public SearchResponseListener(
            HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("RESgetSearch", (String) response);
        try {
            String posts = (String) response;
            JsonArray array = JsonParser.parseString(posts).getAsJsonArray();
            // An empty array hides the section but still falls through to populateSlider, which
            // binds an empty adapter.
            if (array.size() == 0 || array.equals(null)) {
                fragment.sliderLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < array.size(); i++) {
                JsonObject a = array.get(i).getAsJsonObject();
                fragment.sliderItems.add(new ContentItem(
                        Html.fromHtml(a.get("title").getAsString()).toString(),
                        a.get("pid").getAsString(),
                        a.get("post_type").getAsString(),
                        a.get("imagen").getAsString()
                ));
            }
            HomeFragment.populateSlider(fragment);

        } catch (JsonSyntaxException | IllegalStateException e) {
            // Only syntax errors and wrong JSON types are caught here; other exceptions, such as
            // one from a missing field, propagate.
            e.printStackTrace();
            fragment.sliderLayout.setVisibility(View.GONE);
        }
    }
}
