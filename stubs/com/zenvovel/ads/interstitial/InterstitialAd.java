// Stand-in for the zenvovel interstitial ad: like an ad network with no fill, every load fails,
// its failure callback posted to the main looper; no ad is ever available or shown.
package com.zenvovel.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvovel.ads.AdError;

public class InterstitialAd {

    public interface Listener {
        void onInterstitialShown(InterstitialAd interstitialAd);

        void onInterstitialDismissed(InterstitialAd interstitialAd);

        void onInterstitialClicked(InterstitialAd interstitialAd);

        void onInterstitialFailed(InterstitialAd interstitialAd, AdError adError);

        void onInterstitialLoaded(InterstitialAd interstitialAd);
    }

    private Listener listener;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAvailable() {
        return false;
    }

    public void showAd() {
    }
}
