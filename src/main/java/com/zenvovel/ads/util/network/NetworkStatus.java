/*
 * Getters return boxed values, so callers must check for null before unboxing.
 */
package com.zenvovel.ads.util.network;

import com.zenvovel.ads.network.models.NetworkType;

/**
 * The state of the active network; null from a getter means unknown.
 */
public interface NetworkStatus {
    NetworkType getType();

    Boolean isConnected();

    Boolean isVpn();
}
