package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * After the interstitial closes or fails, starts the download and finishes the screen.
 */
public class AdLauncherListener implements InterstitialAdListener {
    public final InterstitialAdManager manager;
    public final String name;
    public final String url;
    public final VideoDownloader launcher;
    public final Context context;
    public final String fileName;

    /**
     * context must be an Activity; the casts in the callbacks throw ClassCastException otherwise.
     */
    public AdLauncherListener(InterstitialAdManager manager, VideoDownloader launcher, Context context, String name, String url, String fileName) {
        this.manager = manager;
        this.name = name;
        this.url = url;
        this.launcher = launcher;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(manager.TAG, "Interstitial ad is loaded and ready to be displayed!");

        // Show the ad
        manager.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(manager.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(manager.TAG, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(manager.TAG, "Interstitial ad dismissed.");
        // The download starts before finish(), so closing the screen cannot stop the call from
        // being made.
        launcher.startDownload((Activity) context, name, url, this.fileName);
        ((Activity) context).finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(manager.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

        // A load error takes the same path as a dismissal, so the download is never skipped.
        launcher.startDownload((Activity) context, name, url, this.fileName);
        ((Activity) context).finish();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(manager.TAG, "Interstitial ad displayed.");
    }
}
