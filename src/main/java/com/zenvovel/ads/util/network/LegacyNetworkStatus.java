/*
 * Reports network type, connection state and VPN state from the active NetworkInfo. The
 * connectivity manager and the NetworkInfo are each loaded lazily on first use and then cached.
 * Every answer from one instance therefore describes the network as it was at the first query, not
 * later changes. Each query returns null when no NetworkInfo could be obtained.
 */
package com.zenvovel.ads.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvovel.ads.network.models.NetworkType;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class LegacyNetworkStatus implements NetworkStatus {
    private final Lazy connectivityManager;
    /**
     * Holds the active NetworkInfo, or null when there is no connectivity manager, no active
     * network or the lookup threw.
     */
    private final Lazy networkInfo;

    public LegacyNetworkStatus(Context context) {
        this.connectivityManager = kotlin.LazyKt.lazy(new LegacyConnectivityManagerProvider(context));
        this.networkInfo = kotlin.LazyKt.lazy(new LegacyNetworkInfoLoader());
    }

    private final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) this.connectivityManager.getValue();
    }

    private final NetworkInfo getNetworkInfo() {
        return (NetworkInfo) this.networkInfo.getValue();
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public NetworkType getType() {
        Integer type;
        // Boxing the type into a nullable Integer lets a missing NetworkInfo fall through every
        // check below to the final null.
        NetworkInfo info = getNetworkInfo();
        Integer wifiType = null;
        if (info != null) {
            type = Integer.valueOf(info.getType());
        } else {
            type = null;
        }
        // Checks run in a fixed order, and a single int type can match at most one of them.
        if (type != null && type.intValue() == ConnectivityManager.TYPE_BLUETOOTH) {
            return NetworkType.BLUETOOTH;
        }
        if (type != null && type.intValue() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.ETHERNET;
        }
        // Mobile and its MMS, SUPL, DUN and HIPRI variants all count as cellular.
        if ((type != null && type.intValue() == ConnectivityManager.TYPE_MOBILE) || (type != null && type.intValue() == ConnectivityManager.TYPE_MOBILE_DUN) || ((type != null && type.intValue() == ConnectivityManager.TYPE_MOBILE_HIPRI) || ((type != null && type.intValue() == ConnectivityManager.TYPE_MOBILE_MMS) || (type != null && type.intValue() == ConnectivityManager.TYPE_MOBILE_SUPL)))) {
            return NetworkType.CELLULAR;
        }
        // Only TYPE_WIFI maps to WiFi. Any other type, such as TYPE_VPN or TYPE_WIMAX, yields null.
        if (type != null && type.intValue() == ConnectivityManager.TYPE_WIFI) {
            wifiType = type;
        }
        // Example: a type of TYPE_WIFI sets wifiType and returns WIFI, while a missing NetworkInfo
        // leaves both values null and returns null.
        if (wifiType != null) {
            return NetworkType.WIFI;
        }
        return null;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        if (info != null) {
            // Mirrors NetworkInfo.isConnected, so an active network that is still connecting
            // yields false and only a missing NetworkInfo yields null.
            return Boolean.valueOf(info.isConnected());
        }
        return null;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isVpn() {
        NetworkInfo info = getNetworkInfo();
        if (info != null) {
            // Only the active network's own type is compared, so this is true only when the active
            // network itself is a VPN.
            return Boolean.valueOf(info.getType() == ConnectivityManager.TYPE_VPN);
        }
        return null;
    }

    private final class LegacyNetworkInfoLoader extends Lambda<NetworkInfo> implements kotlin.jvm.functions.Function0<NetworkInfo> {
        public LegacyNetworkInfoLoader() {
            super(0);
        }

        @Override
        public final NetworkInfo invoke() {
            NetworkInfo networkInfo = null;
            // Any Throwable from the lookup is caught and becomes null, so callers see the same
            // null as when no network is active.
            try {
                ConnectivityManager connectivityManager = LegacyNetworkStatus.this.getConnectivityManager();
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                return networkInfo;
            } catch (Throwable ignored) {
                return null;
            }
        }
    }
}
