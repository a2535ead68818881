// Stand-in for Facebook Audience Network, which is not used here: initialisation does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing; the real call initialises the SDK.
     */
    public static void initialize(Context context) {
    }
}
