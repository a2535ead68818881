/*
 * One static slot shared across the app; it is null until something assigns it.
 */
package core.ads;

import com.zenvovel.ads.interstitial.InterstitialAd;

/**
 * The zenvovel interstitial last loaded by AppHelper.loadInterstitial; the ad listeners show it
 * once it has loaded.
 */
public class InterstitialHolder {
    public static InterstitialAd interstitialAd;
}
