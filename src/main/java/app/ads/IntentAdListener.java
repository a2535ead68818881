package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * After the interstitial closes or fails, adds the name, url and file name to the intent and
 * starts it.
 */
public class IntentAdListener implements InterstitialAdListener {
    public final String name;
    public final String url;
    public final Context context;
    public final String fileName;
    public final InterstitialAdManager manager;
    public final Intent intent;

    public IntentAdListener(InterstitialAdManager manager, Intent intent, String name, String url, String fileName, Context context) {
        this.manager = manager;
        this.intent = intent;
        this.name = name;
        this.url = url;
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

        // These extra keys must match what the target activity reads.
        intent.putExtra("Name", name);
        intent.putExtra("Url", url);
        intent.putExtra("file_name", fileName);
        context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(manager.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Same extras as on dismissal, so the target gets identical input whether or not the ad
        // loaded.
        intent.putExtra("Name", name);
        intent.putExtra("Url", url);
        intent.putExtra("file_name", fileName);
        context.startActivity(intent);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(manager.TAG, "Interstitial ad displayed.");
    }
}
