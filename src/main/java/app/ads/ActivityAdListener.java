package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * After the interstitial closes or fails, opens the given intent and can finish the current
 * activity.
 */
public class ActivityAdListener implements InterstitialAdListener {
    public final Activity activity;
    public final Intent intent;
    public final InterstitialAdManager manager;
    /**
     * Unboxed at use, so a null value throws NullPointerException on dismiss or error.
     */
    public final Boolean finishOnClose;

    public ActivityAdListener(InterstitialAdManager manager, Activity activity, Intent intent, Boolean finishOnClose) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
        this.finishOnClose = finishOnClose;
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
        activity.startActivity(intent);
        if (finishOnClose) {
            activity.finish();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(manager.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // A failed load still opens the target, so navigation never depends on the ad.
        activity.startActivity(intent);
        if (finishOnClose) {
            activity.finish();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(manager.TAG, "Interstitial ad displayed.");
    }
}
