// Stand-in for Google Mobile Ads' initialisation status (see MobileAds).
package com.google.android.gms.ads.initialization;

/**
 * Has no members in this stub, unlike Google Mobile Ads, where it reports each adapter's status.
 */
public class InitializationStatus {
}
