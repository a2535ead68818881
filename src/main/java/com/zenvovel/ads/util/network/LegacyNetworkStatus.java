package com.zenvovel.ads.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvovel.ads.network.models.NetworkType;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the NetworkInfo of the active network, for versions before API 23. Every getter returns
 * null when that info is unavailable.
 */
public final class LegacyNetworkStatus implements NetworkStatus {
    private final Lazy connectivityManager;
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
        NetworkInfo info = getNetworkInfo();
        Integer wifiType = null;
        if (info != null) {
            type = Integer.valueOf(info.getType());
        } else {
            type = null;
        }
        // Legacy ConnectivityManager.TYPE_* values
        if (type != null && type.intValue() == 7) {
            return NetworkType.BLUETOOTH;
        }
        if (type != null && type.intValue() == 9) {
            return NetworkType.ETHERNET;
        }
        // Mobile and its MMS, SUPL, DUN and HIPRI variants (0, 2, 3, 4, 5) all count as cellular.
        if ((type != null && type.intValue() == 0) || (type != null && type.intValue() == 4) || ((type != null && type.intValue() == 5) || ((type != null && type.intValue() == 2) || (type != null && type.intValue() == 3)))) {
            return NetworkType.CELLULAR;
        }
        // Only TYPE_WIFI (1) maps to WiFi. Any other type, such as 17 (VPN) or 6 (WiMAX), yields
        // null.
        if (type != null && type.intValue() == 1) {
            wifiType = type;
        }
        if (wifiType != null) {
            return NetworkType.WIFI;
        }
        return null;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        if (info != null) {
            // Null info means unknown rather than disconnected, and NetworkUtils counts unknown as
            // connected.
            return Boolean.valueOf(info.isConnected());
        }
        return null;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isVpn() {
        NetworkInfo info = getNetworkInfo();
        if (info != null) {
            // 17 is ConnectivityManager.TYPE_VPN
            return Boolean.valueOf(info.getType() == 17);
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
            try {
                ConnectivityManager connectivityManager = LegacyNetworkStatus.this.getConnectivityManager();
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                // Null when there is no manager or no active network.
                return networkInfo;
            } catch (Throwable ignored) {
                // Any failure here, such as a missing network-state permission, becomes null,
                // which every getter reports as unknown.
                return null;
            }
        }
    }
}
