/*
 * The transport kinds a NetworkStatus can report as its type.
 */
package com.zenvovel.ads.network.models;

public enum NetworkType {
    BLUETOOTH,
    CELLULAR,
    ETHERNET,
    WIFI
}
