/*
 * Interstitial listener that starts a stored Intent after the ad is dismissed or fails. Navigation
 * therefore goes ahead with or without an ad. When an ad loads, it shows the ad held in
 * InterstitialHolder if that ad is available, not the instance the callback receives.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovel.ads.AdError;
import com.zenvovel.ads.interstitial.InterstitialAd;

import core.ads.InterstitialHolder;

public final class IntentRedirectAdListener implements InterstitialAd.Listener {
    public final Context context;
    public final Intent intent;

    /**
     * The context only has to start activities; this class never casts it to Activity.
     */
    public IntentRedirectAdListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd) {
        // Interstitial shown
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd interstitialAd) {
        // Interstitial dismissed
        context.startActivity(this.intent);
    }

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {
        // Interstitial clicked
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, AdError adError) {
        // Interstitial failed
        Log.e("ZenvovelError", adError.toString());
        // A failure starts the same intent as a dismissal, so the move on never depends on the ad.
        context.startActivity(this.intent);
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        Log.e("ZenvovelError", "onInterstitialLoaded");
        // The availability check keeps showAd from running when the held ad has nothing to show.
        if (InterstitialHolder.interstitialAd.isAvailable())
        InterstitialHolder.interstitialAd.showAd();
    }
}
