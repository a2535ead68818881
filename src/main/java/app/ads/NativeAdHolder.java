/*
 * Static state shared with NativeAdLoader: the current ad, its container and the inflated view.
 */
package app.ads;

import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class NativeAdHolder {
    public static NativeAd nativeAd;
    public static NativeAdLayout adContainer;
    public static LinearLayout adView;
}
