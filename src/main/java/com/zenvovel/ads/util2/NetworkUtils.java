/*
 * Picks a NetworkStatus implementation by platform level and answers whether the device is
 * connected. API 23 (M) and later use NetworkCapabilitiesStatus, and earlier levels use
 * LegacyNetworkStatus.
 */
package com.zenvovel.ads.util2;

import android.content.Context;
import android.os.Build;

import com.zenvovel.ads.util.network.LegacyNetworkStatus;
import com.zenvovel.ads.util.network.NetworkCapabilitiesStatus;
import com.zenvovel.ads.util.network.NetworkStatus;

public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public final NetworkStatus getNetworkStatus(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new NetworkCapabilitiesStatus(context);
        }
        return new LegacyNetworkStatus(context);
    }

    public final boolean isNetworkConnected(Context context) {
        Boolean isConnected;
        // A new status object is built on each call, so its lazily cached values start empty and
        // reflect the current network. Only the legacy status can answer null here.
        NetworkStatus status = getNetworkStatus(context);
        // Assume connected when the state is unknown
        if ((isConnected = status.isConnected()) == null) {
            return true;
        }
        return isConnected.booleanValue();
    }
}
