/*
 * Writes verbose and error lines to the platform log, always under the Zenvovel tag; the error
 * form also logs its throwable.
 */
package com.zenvovel.ads;

import android.util.Log;

public final class ZenvovelLog {
    private static final String TAG = "Zenvovel";

    public static final void v(String message) {
        Log.v(TAG, message);
    }

    public static final void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
