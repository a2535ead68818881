/*
 * Interstitial listener placed in front of a video download. Once the ad is dismissed or fails, it
 * passes the stored url, category and title to its VideoDownloader and then finishes the activity.
 * When an ad loads, it shows the ad held in InterstitialHolder if that ad is available, not the
 * instance passed to the callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenvovel.ads.AdError;
import com.zenvovel.ads.interstitial.InterstitialAd;

import core.ads.InterstitialHolder;

public final class DownloadAfterAdListener implements InterstitialAd.Listener {
    public final Context context;
    public final String url;
    public final String category;
    public final String title;
    public final VideoDownloader downloader;

    /**
     * The context must be an Activity, since both the dismiss and failure callbacks cast it.
     */
    public DownloadAfterAdListener(VideoDownloader downloader, Context context, String url, String category, String title) {
        this.downloader = downloader;
        this.context = context;
        this.url = url;
        this.category = category;
        this.title = title;
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd) {
        // Interstitial shown
    }

    /**
     * The download starts before finish() is called, so startDownload still works with a live
     * activity for system services and toasts.
     */
    @Override
    public void onInterstitialDismissed(InterstitialAd interstitialAd) {
        // Interstitial dismissed
        downloader.startDownload(((Activity) context), url, category, title);

        ((Activity) context).finish();
    }

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {
        // Interstitial clicked
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, AdError adError) {
        // Interstitial failed
        Log.e("ZenvovelError", adError.toString());
        // A failed ad leads to the same download and finish as a dismissed one, so the ad never
        // stands in the way of the download.
        downloader.startDownload(((Activity) context), url, category, title);
        ((Activity)context).finish();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        Log.e("ZenvovelError", "onInterstitialLoaded");
        // The isAvailable check keeps showAd from being called when the held ad has nothing ready.
        if (InterstitialHolder.interstitialAd.isAvailable())
        InterstitialHolder.interstitialAd.showAd();
    }
}
