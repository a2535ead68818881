package core.ads;

import com.zenvovel.ads.interstitial.InterstitialAd;

/**
 * The zenvovel interstitial last loaded by f.y.a.x; the ad listeners show it once it has loaded.
 */
public class InterstitialHolder {
    public static InterstitialAd interstitialAd;
}
