/*
 * Shows movies and series from a static ContentItem list and renders each null entry as a native
 * ad row. A tap on a post picks MoviesDetailActivity when its type is movie and
 * SeriesDetailsActivity for any other type, then opens it with the post id. The screen opens
 * through the zenvovel or facebook interstitial helper when AdUtils.adProvider names one of them,
 * and directly otherwise.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.privonor.peliculasyseriesgratishd.Activities.MoviesDetailActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAdLayout;

import app.ads.AdUtils;
import app.ads.BannerNativeAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdBanner;
import app.files.ContentItem;
import app.shared.core.AppHelper;

import java.util.ArrayList;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so building another PostAdapter points every instance, including its count and
     * bindings, at the newer list.
     */
    public static ArrayList<ContentItem> posts;
    public Activity activity;

    /**
     * The same two-container ad row as in the episode list, inflated from the same
     * item_episodes_native_banner layout.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adPlaceholder;
        public NativeAdLayout adContainer;

        public AdViewHolder(View adView) {
            super(adView);
            adPlaceholder = (FrameLayout) adView.findViewById(R.id.fl_adplaceholder);
            adContainer = (NativeAdLayout) adView.findViewById(R.id.native_banner_ad_container);
        }
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout layout;
        public TextView title;

        public PostViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txt_title);
            this.image = (ImageView) view.findViewById(R.id.img_item);
            this.layout = (LinearLayout) view.findViewById(R.id.item_post);
        }
    }

    /**
     * Stores the caller's list object itself, not a copy.
     */
    public PostAdapter(Activity activity, ArrayList<ContentItem> arrayList) {
        this.activity = activity;
        posts = arrayList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            final PostViewHolder postHolder = (PostViewHolder) holder;
            ContentItem data = posts.get(position);
            // Read at bind time, so this row's target screen is fixed until the next bind.
            final String postType = data.type;
            postHolder.title.setText(data.title);
            // Exists because data is not final and the anonymous listener below must capture it.
            final ContentItem finalData = data;
            // No crop or rounded corners here, unlike the episode thumbnails; the launcher
            // foreground serves as placeholder and error image.
            Glide.with(this.activity).load(data.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(postHolder.image);
            postHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Class<?> cls;
                    // Only the exact string movie leads to the movie screen; serie, an empty
                    // string or any unknown type opens the series screen.
                    if (postType.equals("movie")) {
                        cls = MoviesDetailActivity.class;
                    } else {
                        cls = SeriesDetailsActivity.class;
                    }
                    // Each ad helper receives the chosen class and the post id; only the last
                    // branch builds the intent here, with the id stored under postId.
                    if (AdUtils.adProvider.equals("zenvovel")) {
                        AppHelper.showInterstitialThenOpen(PostAdapter.this.activity, cls, finalData.id);
                    } else if (AdUtils.adProvider.equals("facebook")) {
                        new InterstitialAdManager(PostAdapter.this.activity).showInterstitialThenOpen(PostAdapter.this.activity, cls, finalData.id);
                    } else {
                        Intent intent = new Intent(PostAdapter.this.activity, cls);
                        intent.putExtra("postId", finalData.id);
                        PostAdapter.this.activity.startActivity(intent);
                    }
                }
            });
        } else if (AdUtils.adProvider.equals("zenvovel")) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.adPlaceholder.setVisibility(View.VISIBLE);
            adHolder.adContainer.setVisibility(View.GONE);
            BannerNativeAdLoader.loadBanner(this.activity, adHolder.adPlaceholder);
        } else if (AdUtils.adProvider.equals("facebook")) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.adPlaceholder.setVisibility(View.GONE);
            adHolder.adContainer.setVisibility(View.VISIBLE);
            NativeAdBanner.loadNativeBannerAd(this.activity, adHolder.adContainer);
        }
    }

    @Override
    public int getItemCount() {
        // Includes null ad slots, since each one is drawn as a row.
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 builds a post row; any other value builds an ad row.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 0) {
            vh = new PostViewHolder(View.inflate(this.activity, R.layout.item_post, null));
        } else {
            vh = new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episodes_native_banner, viewGroup, false));
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark native ad slots
        if (posts.get(position) != null) {
            return 0;
        }
        return 1;
    }
}
