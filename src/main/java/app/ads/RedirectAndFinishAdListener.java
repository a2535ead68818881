/*
 * Interstitial listener that starts a stored Intent after the ad is dismissed or fails. It then
 * finishes the current activity when finishActivity is true. When an ad loads, it shows the ad
 * held in InterstitialHolder if that ad is available, not the instance passed to the callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovel.ads.AdError;
import com.zenvovel.ads.interstitial.InterstitialAd;

import core.ads.InterstitialHolder;

public final class RedirectAndFinishAdListener implements InterstitialAd.Listener {
    public final Context context;
    public final Intent intent;
    /**
     * This is a boxed Boolean that is unboxed in both the dismiss and failure callbacks, so it
     * must not be null.
     */
    public final Boolean finishActivity;

    /**
     * When finishActivity is true, the context must be an Activity, because it is cast before
     * finish().
     */
    public RedirectAndFinishAdListener(Context context, Intent intent, Boolean finishActivity) {
        this.context = context;
        this.intent = intent;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd) {
        // Interstitial shown
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd interstitialAd) {
        // Interstitial dismissed
        context.startActivity(this.intent);
        // The intent starts before finish(), so the launch comes from an activity that is still
        // running.
        if (finishActivity) ((Activity) context).finish();
    }

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {
        // Interstitial clicked
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, AdError adError) {
        // Interstitial failed
        Log.e("ZenvovelError", adError.toString());
        context.startActivity(this.intent);
        // A failure takes the same path as a dismissal, so navigation and finishing never wait on
        // the ad.
        if (finishActivity) ((Activity) context).finish();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        Log.e("ZenvovelError", "onInterstitialLoaded");
        // showAd runs only when the held ad reports it is available.
        if (InterstitialHolder.interstitialAd.isAvailable())
        InterstitialHolder.interstitialAd.showAd();
    }
}
