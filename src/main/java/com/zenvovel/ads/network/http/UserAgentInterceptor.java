package com.zenvovel.ads.network.http;

import com.zenvovel.ads.device.useragent.UserAgentProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds no fields, so the single shared instance can serve every chain.
 */
public final class UserAgentInterceptor implements Interceptor {

    public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

    private UserAgentInterceptor() {
    }

    // Functions

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // The rebuilt request, not the original, goes on to chain.proceed.
        Request request = chain.request();
        return chain.proceed(addUserAgent(request));
    }

    // Helpers

    /*
    Rebuilds the request with its User-Agent header set, if a user agent is known.
    */
    private Request addUserAgent(Request request) {
        String userAgent = UserAgentProvider.getUserAgent();
        // With no known user agent the original request goes on unchanged.
        if (userAgent == null) {
            return request;
        }
        return request.newBuilder().addHeader("User-Agent", userAgent).build();
    }
}
