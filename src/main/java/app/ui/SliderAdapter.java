/*
 * Feeds a RecyclerView slider of content cards, with null entries shown as native-banner slots.
 * Each card binds its title and a center-cropped Glide image. A tap picks the movie or series
 * detail activity from the item type, then routes through the ad provider in AdUtils.adProvider
 * before opening it with the item id. For items [A movie, null, B serie], the types are 0, 1, 0;
 * position 1 gets the banner layout and is skipped when binding, and tapping B opens
 * SeriesDetailsActivity.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.ads.AdUtils;
import app.ads.InterstitialAdManager;
import app.files.ContentItem;
import app.shared.core.AppHelper;

import com.privonor.peliculasyseriesgratishd.Activities.MoviesDetailActivity;
import com.privonor.peliculasyseriesgratishd.Activities.SeriesDetailsActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps the list it was built with, so adapters shown at the same time do not
     * read each other's items.
     */
    public ArrayList<ContentItem> items;
    /**
     * Used for Glide's lifecycle and as the context for starting detail screens.
     */
    public Activity activity;

    public SliderAdapter(Activity activity, ArrayList<ContentItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type chosen here decides both the layout in onCreateViewHolder and whether
        // onBindViewHolder binds anything.
        if (items.get(position) != null) {

            return 0;
        } else {

            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {

            // Card layout inflated with no parent; null slots use the native banner layout,
            // inflated against the parent.
            View v = View.inflate(activity, R.layout.item_slider, null);
            return new SliderAdapter.SliderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_native_banner, parent, false);
            return new SliderAdapter.NativeAdHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is a banner slot, which has nothing to bind. Every other position must hold
        // an item with a non-null type.
        if (!(holder instanceof SliderHolder)) return;
        SliderHolder h = (SliderHolder) holder;
        final ContentItem item = items.get(position);
        final String type = item.type;

        h.title.setText(item.title);

        // This is the same load chain as the list adapters, with one extra CenterCrop transform
        // before the placeholder and error drawables. The result goes into sliderImage.
        Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop()).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(h.sliderImage);
        h.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Class cls = MoviesDetailActivity.class;
                // Exactly movie opens the movie screen; any other type opens the series screen, so
                // type must not be null.
                if (type.equals("movie")) {
                    cls = MoviesDetailActivity.class;
                } else {
                    cls = SeriesDetailsActivity.class;
                }

                // Exact, case-sensitive names: zenvovel and facebook each pass the chosen class
                // and id to their own helper, and any other value starts the activity at once with
                // the id under postId.
                if (AdUtils.adProvider.equals("zenvovel")) {
                    AppHelper.showInterstitialThenOpen(activity, cls, item.id);
                } else if (AdUtils.adProvider.equals("facebook")) {
                    new InterstitialAdManager(activity).showInterstitialThenOpen(activity, cls, item.id);
                } else {
                    Intent it2 = new Intent(activity, cls);
                    it2.putExtra("postId", item.id);
                    activity.startActivity(it2);
                }
            }
        });

    }

    /**
     * Holds nothing; binding never touches the banner layout it wraps.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {

        public NativeAdHolder(View v) {
            super(v);

            LinearLayout container = (LinearLayout) v.findViewById(R.id.item_post);
        }
    }

    /**
     * Holds the views a card binds: the title, the image that receives the Glide load, and the
     * card that takes the click.
     */
    public class SliderHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView sliderImage;
        public FrameLayout localAd;
        public CardView card;

        public SliderHolder(View v) {
            super(v);

            title = (TextView) v.findViewById(R.id.txt_title);
            sliderImage = (ImageView) v.findViewById(R.id.img_slider);
            card = (CardView) v.findViewById(R.id.card_slider_item);
            ImageView favoriteIcon = (ImageView) v.findViewById(R.id.img_favorite);
            localAd = (FrameLayout) v.findViewById(R.id.fl_adplaceholder);
            NativeAdLayout adLayoutNative = (NativeAdLayout) v.findViewById(R.id.native_banner_ad_container);
        }
    }
}
