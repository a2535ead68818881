/*
 * A RecyclerView adapter with two view types: a poster row for each ContentItem and a see-more
 * cell for each null entry. Rows load their image with Glide. A tap sends the item's id to
 * MoviesDetailActivity by the route that matches AdUtils.adProvider. Holders are matched to types
 * with instanceof, so getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step.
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

/**
 * Same adapter as MovieAdapter, except post rows use R.layout.item_post instead of the home
 * layout. A null entry becomes the "see more" cell.
 */
public class RelatedMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps the list it was built with, so adapters shown at the same time do not
     * read each other's items.
     */
    public ArrayList<ContentItem> items;
    public Activity activity;

    public RelatedMoviesAdapter(Activity activity, ArrayList<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null entries count too, since each one becomes a see-more cell.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Non-null entries map to 0 (post) and null entries to 1 (add more). onCreateViewHolder
        // depends on exactly these two values.
        if (items.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branching on holder type means the null "add more" entry never reaches item.title or
        // item.image.
        if (holder instanceof PostHolder) {
            PostHolder h = (PostHolder) holder;
            final ContentItem item = items.get(position);
            final String type = item.type;


            h.title.setText(item.title);

            // DiskCacheStrategy.ALL keeps both the fetched source and the resized result on disk,
            // so binding a recycled row to the same url does not fetch it again. The launcher
            // foreground icon serves as both the loading and the error image.
            Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(h.thumbnail);

            // The listener is set on the container rather than on itemView, so only taps inside
            // the item_post layout navigate. A new listener on each bind captures the current
            // item.
            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each known provider value has its own route to the detail screen. Any other
                    // value starts the activity directly, passing the id under "postId".
                    if (AdUtils.adProvider.equals("zenvovel")) {
                        // This route opens the continue screen and loads an interstitial first.
                        // The detail screen is started later by the ad's listener, not here.
                        AppHelper.showInterstitialThenOpen(activity, MoviesDetailActivity.class, item.id);
                    } else if (AdUtils.adProvider.equals("facebook")) {
                        // The second provider value goes through an InterstitialAdManager built
                        // for this activity.
                        new InterstitialAdManager(activity).showInterstitialThenOpen(activity, MoviesDetailActivity.class, item.id);
                    } else {
                        Intent intent = new Intent(activity, MoviesDetailActivity.class);
                        intent.putExtra("postId", item.id);
                        activity.startActivity(intent);
                    }

                }
            });

        } else {
            // Any holder that is not a PostHolder is treated as an AddMoreHolder. That holds only
            // while onCreateViewHolder returns these two types alone.
            AddMoreHolder h = (AddMoreHolder) holder;


            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(activity, AllPostActivity.class);
                    // The "see more" cell always lists movies, whatever the list holds.
                    it.putExtra("postType", "movie");
                    activity.startActivity(it);
                }
            });

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Inflated with a null parent, so the root's layout params from XML are dropped. The
            // "add more" cell is inflated with the parent and keeps them.
            View v = View.inflate(activity, R.layout.item_post, null);
            return new PostHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_add_more, parent, false);
            return new AddMoreHolder(v);
        }
    }

    /**
     * The views are looked up once, when the holder is created, so binding only sets the text, the
     * image and the listener.
     */
    public class PostHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public LinearLayout container;

        public PostHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.txt_title);
            thumbnail = (ImageView) v.findViewById(R.id.img_item);
            // Both layouts need a LinearLayout with id item_post, because the click listener is
            // attached to it.
            container = (LinearLayout) v.findViewById(R.id.item_post);


        }
    }

    public class AddMoreHolder extends RecyclerView.ViewHolder {


        public LinearLayout container;

        public AddMoreHolder(View v) {
            super(v);

            // Only the container is kept, because the see-more cell shows no item data.
            container = (LinearLayout) v.findViewById(R.id.item_post);
        }
    }
}
