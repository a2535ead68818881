/*
 * A callback pair for one native ad request. On success it swaps the ad's view into the container
 * and shows the container; on failure it collapses the container so it takes no space.
 */
package app.shared.core.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvovel.ads.AdError;
import com.zenvovel.ads.natives.GoogleNativeAd;

/**
 * Puts a loaded zenvovel native ad into its container, or hides the container when none loads.
 */
public class ZenvovelNativeAdListener implements GoogleNativeAd.Listener {
    public final Context context;
    public final FrameLayout container;
    public final String style;

    public ZenvovelNativeAdListener(Context context, FrameLayout container, String style) {
        this.context = context;
        this.container = container;
        this.style = style;
    }

    @Override
    public void onNativeLoaded(GoogleNativeAd ad, View adView) {
        // The container is emptied first, so a second successful load does not stack two ads.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeFailed(GoogleNativeAd ad, AdError error) {
        container.setVisibility(View.GONE);
    }
}
