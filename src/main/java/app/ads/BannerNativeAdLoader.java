/*
 * Creates a native ad and starts loading it. The ad's listener gets the context, the caller's
 * container and the string "banner". The ad is stored in a static field, so a later call replaces
 * the one kept from an earlier call.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.privonor.peliculasyseriesgratishd.R;

public class BannerNativeAdLoader {

    /**
     * Holds only the newest ad, because each loadBanner call overwrites it.
     */
    public static com.zenvovel.ads.natives.GoogleNativeAd nativeAd;

    public static void loadBanner(Context context, FrameLayout container) {
        nativeAd = new com.zenvovel.ads.natives.GoogleNativeAd(context, context.getString(R.string.zenvovel_native), new app.shared.core.ads.ZenvovelNativeAdListener(context, container, "banner"));
        nativeAd.load();
    }
}
