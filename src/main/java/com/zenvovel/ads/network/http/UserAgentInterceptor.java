package com.zenvovel.ads.network.http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.zenvovel.ads.device.useragent.UserAgentProvider;

import m.a0;
import m.b0;
import m.g0;
import m.j0;
import m.k0;
import m.z;

/**
 * Holds no fields, so the single shared instance can serve every chain.
 */
public final class UserAgentInterceptor implements b0 {

    public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    // Functions

    @Override
    public k0 intercept(b0.a chain) {
        // The rebuilt request, not the original, goes on to chain.a.
        g0 request = chain.r();
        return chain.a(addUserAgent(request));
    }

    // Helpers

    /*
    Rebuilds the request with its User-Agent header set, if a user agent is known.
    */
    private g0 addUserAgent(g0 request) {
        String userAgent = UserAgentProvider.getUserAgent();
        // With no known user agent the original request goes on unchanged.
        if (userAgent == null) {
            return request;
        }
        a0 url = request.b;
        String method = request.c_3;
        j0 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // Tags are copied, so the new request does not share the original's map.
            tags = new LinkedHashMap<>(request.f);
        }
        z.a headers = request.d.g();
        headers.a("User-Agent", userAgent);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        z builtHeaders = headers.d();
        Map immutableTags;
        // Empty tags reuse k.m.j_2.a instead of allocating a new map.
        if (tags.isEmpty()) {
            immutableTags = k.m.j_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new g0(url, method, builtHeaders, body, immutableTags);
    }
}
