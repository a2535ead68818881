/*
 * Shows content items as a RecyclerView grid of title-and-thumbnail tiles and opens a detail
 * screen when one is tapped. The list lives in a static field, so every instance counts and binds
 * the list given to the newest adapter. Non-null entries get view type 0 and a PostHolder; null
 * entries get type 1 and an AddMoreHolder. A tap picks the movie or series detail activity from
 * the item's type and passes its id as the postId extra.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.files.ContentItem;

import com.privonor.peliculasyseriesgratishd.Activities.MoviesDetailActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.R;

import java.util.ArrayList;

public class MixedPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every MixedPostAdapter; each constructor call replaces the list
     * that all existing instances read.
     */
    public static ArrayList<ContentItem> items;
    public Activity activity;

    public MixedPostAdapter(Activity activity, ArrayList<ContentItem> items, Dialog dialog) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [A, null] gives types 0 and 1, and position 1 is built from the
        // add-more layout.
        if (items.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast and the read of item.type require a non-null item at this position, that is, a
        // type-0 holder.
        PostHolder h = (PostHolder) holder;
        final ContentItem item = items.get(position);
        final String type = item.type;


        h.title.setText(item.title);

        Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(h.thumbnail);

        h.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string movie opens the movie screen; any other non-null type, for
                // example serie, opens the series screen.
                Class cls = MoviesDetailActivity.class;
                if (type.equals("movie")) {
                    cls = MoviesDetailActivity.class;
                } else {
                    cls = SeriesDetailsActivity.class;
                }
                Intent it = new Intent(activity, cls);
                it.putExtra("postId", item.id);
                activity.startActivity(it);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Inflated with no parent, so the root's layout params from the XML are not applied;
            // the add-more layout below is inflated against the parent instead.
            View v = View.inflate(activity, R.layout.item_post, null);
            return new PostHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_add_more, parent, false);
            return new AddMoreHolder(v);
        }
    }

    public class PostHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public LinearLayout container;

        public PostHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.txt_title);
            thumbnail = (ImageView) v.findViewById(R.id.img_item);
            container = (LinearLayout) v.findViewById(R.id.item_post);


        }
    }

    public class AddMoreHolder extends RecyclerView.ViewHolder {

        public AddMoreHolder(View v) {
            super(v);

            LinearLayout container = (LinearLayout) v.findViewById(R.id.item_post);
        }
    }
}
