/*
 * Hands out the single instance. Each client it builds gets the user agent interceptor before the
 * block runs, so that interceptor comes first in the chain.
 */
package com.zenvovel.ads.http

import com.zenvovel.ads.network.http.UserAgentInterceptor
import okhttp3.OkHttpClient

class HttpClientFactory private constructor() {

    /** A client that sends the user agent, then whatever the block adds. */
    fun createClient(block: OkHttpClient.Builder.() -> Unit): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(UserAgentInterceptor.INSTANCE).apply(block).build()

    companion object {
        @JvmField
        val instance = HttpClientFactory()
    }
}
