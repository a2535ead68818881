/*
 * Lazy initializer that LegacyNetworkStatus uses to fetch the connectivity system service from the
 * stored context. It returns null when no ConnectivityManager comes back.
 */
package com.zenvovel.ads.util.network;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.internal.Lambda;

public final class LegacyConnectivityManagerProvider extends Lambda<ConnectivityManager> implements kotlin.jvm.functions.Function0<ConnectivityManager> {

    public final Context context;

    public LegacyConnectivityManagerProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ConnectivityManager invoke() {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any other type, or null, is turned into null here so the cast below cannot throw.
        if (!(systemService instanceof ConnectivityManager)) {
            systemService = null;
        }
        return (ConnectivityManager) systemService;
    }
}
