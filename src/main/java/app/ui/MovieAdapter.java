/*
 * Lists movies as home-screen tiles in a RecyclerView, with a null entry shown as an add-more
 * tile. Each non-null item binds its title and a Glide thumbnail, and a tap routes through the ad
 * provider named in AdUtils.adProvider before the movie detail screen opens with the item id. The
 * add-more tile opens the full list with postType movie. For items [A, B, null], the count is 3,
 * the types are 0, 0, 1, and position 2 is the add-more tile.
 */
package app.ui;

import android.app.Activity;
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

import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.files.ContentItem;
import app.shared.core.AppHelper;

import com.privonor.peliculasyseriesgratishd.Activities.AllPostActivity;
import com.privonor.peliculasyseriesgratishd.Activities.MoviesDetailActivity;
import com.privonor.peliculasyseriesgratishd.R;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps the list it was built with, so adapters shown at the same time do not
     * read each other's items.
     */
    public ArrayList<ContentItem> items;
    public Activity activity;

    public MovieAdapter(Activity activity, ArrayList<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the add-more slot; onCreateViewHolder turns type 1 into an AddMoreHolder,
        // which the instanceof check in binding relies on.
        if (items.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostHolder) {
            PostHolder h = (PostHolder) holder;
            final ContentItem item = items.get(position);
            final String type = item.type;


            h.title.setText(item.title);

            // Disk cache ALL keeps both the fetched source and the resized result; the launcher
            // foreground drawable shows while loading and on failure.
            Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(h.thumbnail);

            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Zenvovel goes through AppHelper and facebook through a new
                    // InterstitialAdManager, each given the detail class and item id; any other
                    // value starts the screen directly with the id as postId.
                    if (AdUtils.adProvider.equals("zenvovel")) {
                        AppHelper.showInterstitialThenOpen(activity, MoviesDetailActivity.class, item.id);
                    } else if (AdUtils.adProvider.equals("facebook")) {
                        new InterstitialAdManager(activity).showInterstitialThenOpen(activity, MoviesDetailActivity.class, item.id);
                    } else {
                        Intent intent = new Intent(activity, MoviesDetailActivity.class);
                        intent.putExtra("postId", item.id);
                        activity.startActivity(intent);
                    }

                }
            });

        } else {
            // Reached only for null entries; it reads no item, so nothing here depends on the
            // position's contents.
            AddMoreHolder h = (AddMoreHolder) holder;


            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, AllPostActivity.class);
                    it.putExtra("postType", "movie");
                    activity.startActivity(it);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Type 0 uses the home tile layout, inflated without a parent.
            View v = View.inflate(activity, R.layout.item_post_home, null);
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

    /**
     * Only its container is looked up, since the add-more tile needs just a click target.
     */
    public class AddMoreHolder extends RecyclerView.ViewHolder {


        public LinearLayout container;

        public AddMoreHolder(View v) {
            super(v);

            container = (LinearLayout) v.findViewById(R.id.item_post);
        }
    }
}
