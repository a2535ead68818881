/*
 * A Volley success callback for one server's details link. Each entry becomes a NameUrl added to
 * the DetailScreen's items. The list then gets a LinearLayoutManager and a QualityAdapter built
 * from the screen's action, type and title over those items. Parse failures go to a new
 * PlayerResponseListener, so every failure ends in the same report view.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.files.NameUrl;

/**
 * Reads a quality list, {"data": [{"file": url, "label": quality}, ...]}, into the screen's items
 * and shows them in the dialog. A body it cannot read is handled as a failed load.
 */
public class LinkLoader implements Response.Listener<String> {
    public final DetailScreen context;
    public final RecyclerView recyclerView;
    public final Dialog dialog;
    public final LottieAnimationView animation;
    public final LinearLayout reportLayout;
    public final LinearLayout itemsLayout;
    public final String url;

    public LinkLoader(DetailScreen context, RecyclerView recyclerView, Dialog dialog, LottieAnimationView animation, LinearLayout reportLayout, LinearLayout itemsLayout, String url) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.animation = animation;
        this.reportLayout = reportLayout;
        this.itemsLayout = itemsLayout;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        // url is used only for this log line, so that a response can be matched to the link that
        // produced it.
        Log.d("RES", url + " " + response);
        try {
            JsonArray data = JsonParser.parseString(response).getAsJsonObject().getAsJsonArray("data");
            for (int i = 0; i < data.size(); i++) {
                JsonObject quality = data.get(i).getAsJsonObject();
                // file becomes the first NameUrl argument and label the second. If either field is
                // missing, getAsString is called on null and throws, which leads to the catch
                // block with the earlier entries already in items.
                context.items.add(new NameUrl(quality.get("file").getAsString(), quality.get("label").getAsString()));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context.activity));
            recyclerView.setAdapter(new QualityAdapter(context.activity, context.actionType, context.postType, context.postTitle, context.items, dialog));
            animation.setVisibility(View.GONE);
            itemsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Wrapping the exception in a VolleyError reuses the network-error path, and that path
            // never reads the error.
            new PlayerResponseListener(context, animation, recyclerView, itemsLayout, reportLayout).onErrorResponse(new VolleyError(e));
        }
    }
}
