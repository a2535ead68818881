/*
 * Lists one season's episodes in a RecyclerView and draws a native ad row wherever the list holds
 * null. Each episode row shows a title, a number and a thumbnail, and tints a watched icon from
 * the viewed_episodes table of FavoritesDatabase; the icon and a row tap both toggle that table.
 * Row and download taps first point the static episodes list back at this adapter's season, then
 * open SelectServersActivity with the serie post type, a play or download action, a title and the
 * row position. That launch goes through an interstitial when the provider is facebook and through
 * a direct intent otherwise, while AdUtils.strictModeValue and hasSocialAppInstalled decide which
 * listeners a row gets.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privonor.peliculasyseriesgratishd.Activities.SelectServersActivity;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAdLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.core.content.ContextCompat;

import app.ads.AdUtils;
import app.ads.BannerNativeAdLoader;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdBanner;
import app.database.FavoritesDatabase;
import app.files.MediaDetails;

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every instance: each constructor overwrites it, so after another page is built it
     * holds that page's season until a tap here sets it back.
     */
    public static ArrayList<MediaDetails> episodes;
    /**
     * This adapter's own season. The pager also builds the page next to the shown one, which
     * replaces the static list, so each page lists its own season and points the static list back
     * at it before a tap opens the servers screen, which reads it.
     */
    public ArrayList<MediaDetails> seasonEpisodes;
    public Activity activity;
    /**
     * Backs the watched flag, keyed by episodeId in the viewed_episodes table; bind, icon taps and
     * row taps each query it again instead of caching the answer.
     */
    public FavoritesDatabase watchedStore;

    /**
     * Ad row holding both a plain FrameLayout slot and an Audience Network NativeAdLayout; for the
     * zenvovel and facebook providers, bind makes one of them visible and hides the other.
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

    /**
     * Episode row views; bind only makes download visible on the paths that also give it a
     * listener.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView download;
        public LinearLayout layout;
        public TextView name;
        public TextView number;
        public ImageView icon;
        public ImageView watched;

        public EpisodeViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.txt_episode_name);
            this.number = (TextView) view.findViewById(R.id.txt_episode_number);
            this.icon = (ImageView) view.findViewById(R.id.img_episode_icon);
            this.watched = (ImageView) view.findViewById(R.id.img_watched);
            this.download = (ImageView) view.findViewById(R.id.img_episode_download);
            this.layout = (LinearLayout) view.findViewById(R.id.ln_item);
        }
    }

    /**
     * Both the static list and the per-instance list are the caller's list object itself, with no
     * copy made, so later changes to that list show up here.
     */
    public EpisodeAdapter(Activity activity, ArrayList<MediaDetails> arrayList) {
        this.activity = activity;
        episodes = arrayList;
        seasonEpisodes = arrayList;
        this.watchedStore = new FavoritesDatabase(activity);
    }

    /**
     * Binds an episode row or an ad row by holder type; rows are read from seasonEpisodes and
     * never from the static list, so a page whose static list was replaced by another page still
     * draws its own season.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            final EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
            final MediaDetails data = seasonEpisodes.get(position);
            episodeHolder.name.setText(data.episodeTitle);
            episodeHolder.number.setText("Episodio " + data.episodeNumber);
            // The thumbnail is centre-cropped and then given 15px rounded corners; the launcher
            // foreground serves as both placeholder and error image, and DiskCacheStrategy.ALL
            // keeps the source and the transformed copy on disk.
            Glide.with(this.activity).load(data.image).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(), new RoundedCorners(15)).placeholder(this.activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(this.activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(episodeHolder.icon);
            // Both branches set a tint, which matters because holders are recycled: without the
            // else, a reused row could keep an earlier episode's accent colour.
            if (this.watchedStore.containsRow(data.episodeId, "viewed_episodes")) {
                episodeHolder.watched.setColorFilter(ContextCompat.getColor(this.activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            } else {
                episodeHolder.watched.setColorFilter(ContextCompat.getColor(this.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            }
            // Built once per bind and captured by the listeners below, so every insert from this
            // row writes the same content_id; the next bind builds a new one for the new episode.
            final ContentValues sq = new ContentValues();
            sq.put("content_id", data.episodeId);
            // An icon tap queries the table again rather than trusting the current tint, so the
            // toggle stays right even if a row tap changed the flag since bind.
            episodeHolder.watched.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!EpisodeAdapter.this.watchedStore.containsRow(data.episodeId, "viewed_episodes")) {
                        EpisodeAdapter.this.watchedStore.insertRow(sq, null, "viewed_episodes");
                        episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    } else {
                        EpisodeAdapter.this.watchedStore.deleteRow(data.episodeId, "viewed_episodes");
                        episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    }
                }
            });
            // Strict mode without a social app gives the row only a trailer search; strict mode
            // with a social app, and non-strict mode, both send the row and download taps to the
            // servers screen.
            if (AdUtils.strictModeValue) {
                if (!AdUtils.hasSocialAppInstalled(this.activity)) {
                    episodeHolder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Query example: seriesTitle Dark, episodeNumber 3 and season 2 give
                            // Dark EP3 S2, passed with an empty second argument.
                            AdUtils.openTrailer(EpisodeAdapter.this.activity, "", data.seriesTitle + " EP" + data.episodeNumber + " S" + data.season);
                        }
                    });
                    // Returning here skips the servers listeners and the download button, which in
                    // this mode is neither made visible nor given a listener.
                    return;
                }
                episodeHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must run before the launch or the interstitial, because the servers
                        // screen takes its list from this static field and another page may have
                        // replaced it.
                        EpisodeAdapter.episodes = EpisodeAdapter.this.seasonEpisodes;
                        // A row tap also toggles the watched flag, so tapping an episode that is
                        // already watched clears the flag before the servers screen opens.
                        if (!EpisodeAdapter.this.watchedStore.containsRow(data.episodeId, "viewed_episodes")) {
                            EpisodeAdapter.this.watchedStore.insertRow(sq, null, "viewed_episodes");
                            episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                        } else {
                            EpisodeAdapter.this.watchedStore.deleteRow(data.episodeId, "viewed_episodes");
                            episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                        }
                        // The facebook path hands the same extras to showInterstitialWithExtras
                        // and returns; any other provider, zenvovel included, starts
                        // SelectServersActivity directly with no ad.
                        if (AdUtils.adProvider.equals("facebook")) {
                            new InterstitialAdManager(EpisodeAdapter.this.activity).showInterstitialWithExtras(EpisodeAdapter.this.activity, SelectServersActivity.class, "", "serie", "play", data.seriesTitle + " " + data.episodeNumber + "X" + data.season, position);
                            return;
                        }
                        Intent i = new Intent(EpisodeAdapter.this.activity, SelectServersActivity.class);
                        i.putExtra("postId", "");
                        // position is put twice, and the later put replaces this 0, so the extra
                        // carries the adapter position: an index into seasonEpisodes that also
                        // counts null ad slots.
                        i.putExtra("position", 0);
                        i.putExtra("postType", "serie");
                        i.putExtra("actionType", "play");
                        // The title puts the episode before the season: seriesTitle Dark,
                        // episodeNumber 3 and season 2 give Dark 3X2.
                        i.putExtra("postTitle", data.seriesTitle + " " + data.episodeNumber + "X" + data.season);
                        i.putExtra("position", position);
                        EpisodeAdapter.this.activity.startActivity(i);
                    }
                });
                episodeHolder.download.setVisibility(View.VISIBLE);
                // A download tap restores the static list like a row tap does, but it leaves the
                // watched flag alone and sends the download action instead of play.
                episodeHolder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EpisodeAdapter.episodes = EpisodeAdapter.this.seasonEpisodes;
                        if (AdUtils.adProvider.equals("facebook")) {
                            new InterstitialAdManager(EpisodeAdapter.this.activity).showInterstitialWithExtras(EpisodeAdapter.this.activity, SelectServersActivity.class, "", "serie", "download", data.seriesTitle + " " + data.episodeNumber + "X" + data.season, position);
                            return;
                        }
                        Intent i = new Intent(EpisodeAdapter.this.activity, SelectServersActivity.class);
                        i.putExtra("postId", "");
                        i.putExtra("position", 0);
                        i.putExtra("postType", "serie");
                        i.putExtra("actionType", "download");
                        i.putExtra("postTitle", data.seriesTitle + " " + data.episodeNumber + "X" + data.season);
                        i.putExtra("position", position);
                        EpisodeAdapter.this.activity.startActivity(i);
                    }
                });
            } else {
                // Non-strict mode: the row and download behave exactly as in strict mode with a
                // social app installed.
                episodeHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EpisodeAdapter.episodes = EpisodeAdapter.this.seasonEpisodes;
                        if (!EpisodeAdapter.this.watchedStore.containsRow(data.episodeId, "viewed_episodes")) {
                            EpisodeAdapter.this.watchedStore.insertRow(sq, null, "viewed_episodes");
                            episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                        } else {
                            EpisodeAdapter.this.watchedStore.deleteRow(data.episodeId, "viewed_episodes");
                            episodeHolder.watched.setColorFilter(ContextCompat.getColor(EpisodeAdapter.this.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                        }
                        if (AdUtils.adProvider.equals("facebook")) {
                            new InterstitialAdManager(EpisodeAdapter.this.activity).showInterstitialWithExtras(EpisodeAdapter.this.activity, SelectServersActivity.class, "", "serie", "play", data.seriesTitle + " " + data.episodeNumber + "X" + data.season, position);
                            return;
                        }
                        Intent i = new Intent(EpisodeAdapter.this.activity, SelectServersActivity.class);
                        i.putExtra("postId", "");
                        i.putExtra("position", 0);
                        i.putExtra("postType", "serie");
                        i.putExtra("actionType", "play");
                        i.putExtra("postTitle", data.seriesTitle + " " + data.episodeNumber + "X" + data.season);
                        i.putExtra("position", position);
                        EpisodeAdapter.this.activity.startActivity(i);
                    }
                });
                episodeHolder.download.setVisibility(View.VISIBLE);
                episodeHolder.download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EpisodeAdapter.episodes = EpisodeAdapter.this.seasonEpisodes;
                        if (AdUtils.adProvider.equals("facebook")) {
                            new InterstitialAdManager(EpisodeAdapter.this.activity).showInterstitialWithExtras(EpisodeAdapter.this.activity, SelectServersActivity.class, "", "serie", "download", data.seriesTitle + " " + data.episodeNumber + "X" + data.season, position);
                            return;
                        }
                        Intent i = new Intent(EpisodeAdapter.this.activity, SelectServersActivity.class);
                        i.putExtra("postId", "");
                        i.putExtra("position", 0);
                        i.putExtra("postType", "serie");
                        i.putExtra("actionType", "download");
                        i.putExtra("postTitle", data.seriesTitle + " " + data.episodeNumber + "X" + data.season);
                        i.putExtra("position", position);
                        EpisodeAdapter.this.activity.startActivity(i);
                    }
                });
            }
        } else if (AdUtils.adProvider.equals("zenvovel")) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.adPlaceholder.setVisibility(View.VISIBLE);
            // Both visibilities are set on every bind, so each provider shows only its own
            // container even in a recycled row.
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
        // Counts ad slots too, since each null entry in seasonEpisodes is a row.
        return seasonEpisodes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // viewType comes from getItemViewType: 0 for an episode and 1 for a null ad slot. The
        // episode row is inflated with no parent, so its root layout_ attributes are not applied,
        // while the ad row is inflated against viewGroup without being attached.
        if (viewType == 0) {
            vh = new EpisodeViewHolder(View.inflate(this.activity, R.layout.item_episode, null));
        } else {
            vh = new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episodes_native_banner, viewGroup, false));
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark native ad slots
        if (seasonEpisodes.get(position) != null) {
            return 0;
        }
        return 1;
    }
}
