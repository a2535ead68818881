/*
 * Reads the http.agent system property on every call; nothing is cached.
 */
package com.zenvovel.ads.device.useragent;

public final class UserAgentProvider {
    /**
     * The platform's default HTTP user agent, or null when it is not known.
     */
    public static final String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
