/*
 * Parses URL strings into Uri objects and rewrites store web links to the market scheme. Every
 * other URI passes through unchanged.
 */
package com.zenvovel.ads.util2;

import android.net.Uri;

public final class UrlUtils {
    public static final UrlUtils INSTANCE = new UrlUtils();

    private UrlUtils() {
    }

    public final Uri normalizeUri(Uri uri) {
        Uri normalized;
        String host = uri.getHost();
        if (host != null) {
            // Store links are rewritten to market:// links keeping their query
            int hashCode = host.hashCode();
            if ((hashCode == 28462918 && host.equals("play.google.com")) || (hashCode == 230662864 && host.equals("market.android.com"))) {
                Uri.Builder buildUpon = Uri.parse("market://details").buildUpon();
                String query = uri.getEncodedQuery();
                if (query != null) {
                    buildUpon.encodedQuery(query);
                }
                normalized = buildUpon.build();
                return normalized;
            }
        }
        normalized = uri;
        return normalized;
    }

    public final Uri parseUri(String url) {
        Uri uri = Uri.parse(url);
        return normalizeUri(uri);
    }
}
