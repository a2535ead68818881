/*
 * Answers the same network queries as LegacyNetworkStatus through Network and NetworkCapabilities.
 * Three lazy values form a chain: the capabilities loader asks for the active network, which asks
 * for the connectivity manager. The first query therefore resolves everything it needs, and later
 * queries reuse the cached results. An instance describes the network as it was at that first
 * query. Lookup failures are caught inside the loaders and show up as null.
 */
package com.zenvovel.ads.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.zenvovel.ads.network.models.NetworkType;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class NetworkCapabilitiesStatus implements NetworkStatus {
    private final Lazy activeNetwork;
    private final Lazy capabilities;
    private final Lazy connectivityManager;

    public NetworkCapabilitiesStatus(Context context) {
        // The order of these assignments does not matter. No loader runs until a getter first
        // reads its Lazy, and by then the constructor has set all three.
        this.capabilities = kotlin.LazyKt.lazy(new CapabilitiesLoader());
        this.connectivityManager = kotlin.LazyKt.lazy(new ConnectivityManagerProvider(context));
        this.activeNetwork = kotlin.LazyKt.lazy(new ActiveNetworkLoader());
    }

    private final NetworkCapabilities getCapabilities() {
        return (NetworkCapabilities) this.capabilities.getValue();
    }

    private final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) this.connectivityManager.getValue();
    }

    private final Network getActiveNetwork() {
        return (Network) this.activeNetwork.getValue();
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isConnected() {
        // Never returns null. A missing manager or a failed lookup leaves the active network null
        // and gives FALSE, whereas the legacy status can answer null.
        if (getActiveNetwork() != null) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public NetworkType getType() {
        // Transports are checked in a fixed order and the first match wins. For example, a network
        // reporting both cellular and WiFi transports is reported as CELLULAR. A network with only
        // a VPN transport matches none of them and yields null.
        NetworkCapabilities networkCapabilities = getCapabilities();
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                return NetworkType.BLUETOOTH;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkType.CELLULAR;
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return NetworkType.ETHERNET;
            }
            // TRANSPORT_WIFI_AWARE is also counted as WiFi.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                return NetworkType.WIFI;
            }
        }
        return null;
    }

    @Override // com.zenvovel.ads.util.network.NetworkStatus
    public Boolean isVpn() {
        Boolean vpn;
        NetworkCapabilities networkCapabilities = getCapabilities();
        if (networkCapabilities != null) {
            // Null capabilities, from no active network or a failed lookup, give null rather than
            // false.
            vpn = Boolean.valueOf(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        } else {
            vpn = null;
        }
        return vpn;
    }

    private final class ActiveNetworkLoader extends Lambda<Network> implements kotlin.jvm.functions.Function0<Network> {
        public ActiveNetworkLoader() {
            super(0);
        }

        @Override
        public final Network invoke() {
            Network network = null;
            // Any Throwable from the platform call is caught and becomes null, which isConnected
            // then reports as FALSE.
            try {
                ConnectivityManager connectivityManager = NetworkCapabilitiesStatus.this.getConnectivityManager();
                if (connectivityManager != null) {
                    network = connectivityManager.getActiveNetwork();
                }
                return network;
            } catch (Throwable ignored) {
                return null;
            }
        }
    }

    private final class CapabilitiesLoader extends Lambda<NetworkCapabilities> implements kotlin.jvm.functions.Function0<NetworkCapabilities> {
        public CapabilitiesLoader() {
            super(0);
        }

        @Override
        public final NetworkCapabilities invoke() {
            NetworkCapabilities networkCapabilities = null;
            try {
                // Reading the active network here runs or reuses its loader, so the capabilities
                // always describe the same Network that isConnected checks.
                Network activeNetwork = NetworkCapabilitiesStatus.this.getActiveNetwork();
                if (activeNetwork != null) {
                    ConnectivityManager connectivityManager = NetworkCapabilitiesStatus.this.getConnectivityManager();
                    if (connectivityManager != null) {
                        networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    }
                    // A null manager leaves the capabilities null.
                    return networkCapabilities;
                }
                return null;
            } catch (Throwable ignored) {
                return null;
            }
        }
    }
}
