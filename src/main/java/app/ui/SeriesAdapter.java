/*
 * Lists series as home-screen tiles in a RecyclerView, with a null entry shown as an add-more
 * tile. Non-null items bind a title and Glide thumbnail, and a tap passes through the ad provider
 * chosen in AdUtils.adProvider before SeriesDetailsActivity opens with the item id. The add-more
 * tile opens AllPostActivity with postType serie. For items [S1, null], the count is 2 and
 * position 1 becomes the add-more tile.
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
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.R;

import java.util.ArrayList;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps the list it was built with, so adapters shown at the same time do not
     * read each other's items.
     */
    public ArrayList<ContentItem> items;
    public Activity activity;

    public SeriesAdapter(Activity activity, ArrayList<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning 1 for null is what makes onCreateViewHolder build an AddMoreHolder and
        // onBindViewHolder take its else branch.
        if (items.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostHolder) {
            // Every tile, whatever its type, opens the series detail screen.
            PostHolder h = (PostHolder) holder;
            final ContentItem item = items.get(position);
            final String type = item.type;


            h.title.setText(item.title);

            // Caches both source and transformed images on disk, and shows the launcher foreground
            // drawable while loading and if loading fails.
            Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(h.thumbnail);

            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comparisons are exact and case-sensitive; zenvovel and facebook each
                    // hand the class and id to their own helper, and any other provider value
                    // opens the screen at once with the id as postId.
                    if (AdUtils.adProvider.equals("zenvovel")) {
                        AppHelper.showInterstitialThenOpen(activity, SeriesDetailsActivity.class, item.id);
                    } else if (AdUtils.adProvider.equals("facebook")) {
                        new InterstitialAdManager(activity).showInterstitialThenOpen(activity, SeriesDetailsActivity.class, item.id);
                    } else {
                        Intent intent = new Intent(activity, SeriesDetailsActivity.class);
                        intent.putExtra("postId", item.id);
                        activity.startActivity(intent);
                    }

                }
            });

        } else {
            // Binding the add-more slot needs no item, so a null entry at this position is
            // expected.
            AddMoreHolder h = (AddMoreHolder) holder;

            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, AllPostActivity.class);
                    // Same target as the movie adapter's add-more tile, which sends movie instead.
                    it.putExtra("postType", "serie");
                    activity.startActivity(it);
                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Non-null items use the home tile layout, inflated without a parent; the add-more
            // layout is inflated against the parent.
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
     * Holds the container that carries the add-more click listener.
     */
    public class AddMoreHolder extends RecyclerView.ViewHolder {


        public LinearLayout container;

        public AddMoreHolder(View v) {
            super(v);

            container = (LinearLayout) v.findViewById(R.id.item_post);
        }
    }
}
