// Stand-in for the OneSignal push SDK, which is not used here: it records the app id and sends
// or receives nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static String appId;

    private OneSignal() {
    }

    /**
     * Does nothing in this stub, while OneSignal starts its SDK here.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
