// Stand-in for the zenvovel native ad: like an ad network with no fill, every load fails, its
// failure callback posted to the main looper.
package com.zenvovel.ads.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zenvovel.ads.AdError;

public class GoogleNativeAd {

    public interface Listener {
        void onNativeLoaded(GoogleNativeAd ad, View adView);

        void onNativeFailed(GoogleNativeAd ad, AdError error);
    }

    private final Listener listener;

    public GoogleNativeAd(Context context, String adUnitId, Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeFailed(GoogleNativeAd.this, AdError.NO_FILL);
            }
        });
    }
}
