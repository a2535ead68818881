/*
 * The adapter over the servers list, plus the loader for one server's qualities. Each bound row
 * gets a QualityClickListener that holds this adapter and the row's server. showLinks fetches a
 * details link through the shared queue. On success LinkLoader fills items and shows a
 * QualityAdapter; on failure PlayerResponseListener shows the report part. items and movie are
 * state that those listeners and DismissClickListener read back through this adapter.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.privonor.peliculasyseriesgratishd.R;

import app.files.ContentInfo;
import app.files.NameUrl;
import app.shared.core.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The servers list of SelectServersActivity: one row per server (name, quality, language); a tap
 * opens its quality dialog.
 */
public class DetailScreen extends RecyclerView.Adapter<DetailScreen.ServerViewHolder> {
    public Activity activity;
    public String actionType;
    public String postType;
    public String postTitle;
    public String postId;
    public ArrayList<ContentInfo> servers;
    /**
     * The qualities of the server whose dialog is open.
     */
    public ArrayList<NameUrl> items = new ArrayList<>();
    /**
     * What a report names: the title of the post or episode.
     */
    public String movie;

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView quality;
        public TextView language;

        public ServerViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_server_name);
            quality = view.findViewById(R.id.txt_server_quality);
            language = view.findViewById(R.id.txt_server_lang);
        }
    }

    public DetailScreen(Activity activity, String actionType, String postType, String postTitle, String postId, ArrayList<ContentInfo> servers) {
        this.activity = activity;
        this.actionType = actionType;
        this.postType = postType;
        this.postTitle = postTitle;
        this.postId = postId;
        this.servers = servers;
        this.movie = postTitle;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the row's XML layout params
        // and leaves attaching the row to RecyclerView.
        return new ServerViewHolder(activity.getLayoutInflater().inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        ContentInfo server = servers.get(position);
        holder.name.setText(server.name);
        holder.quality.setText(server.quality);
        holder.language.setText(server.language);
        // A new listener is made on every bind, so a recycled row always opens the server it
        // currently shows.
        holder.itemView.setOnClickListener(new QualityClickListener(this, server));
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    /**
     * Loads a details link, sent with the server page as referrer, and lists its qualities in the
     * dialog; a failure shows the report part.
     */
    public void showLinks(View dialogView, RecyclerView recyclerView, final String referer, String detailsLink, LinearLayout reportLayout, LinearLayout itemsLayout, Dialog dialog) {
        LottieAnimationView animation = dialogView.findViewById(R.id.animation_view);
        // The animation is shown before the request is sent, and whichever listener answers hides
        // it again.
        animation.setVisibility(View.VISIBLE);
        // items is replaced rather than cleared. LinkLoader adds to whatever list this field holds
        // when the response arrives, while any adapter built earlier keeps the old list.
        items = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.GET, detailsLink,
                new LinkLoader(this, recyclerView, dialog, animation, reportLayout, itemsLayout, detailsLink),
                new PlayerResponseListener(this, animation, recyclerView, itemsLayout, reportLayout)) {
            // Only a Referer header is sent. referer is final so that this anonymous subclass can
            // capture it.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", referer);
                return headers;
            }
        };
        AppHelper.getRequestQueue(activity).add(request);
    }
}
