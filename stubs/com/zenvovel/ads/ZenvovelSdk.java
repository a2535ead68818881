// Stand-in for the zenvovel ad SDK, which no registry serves: initialisation records the app id
// and nothing else, as no ad network is reached here.
package com.zenvovel.ads;

import android.content.Context;

public final class ZenvovelSdk {
    private static String appId;

    private ZenvovelSdk() {
    }

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
