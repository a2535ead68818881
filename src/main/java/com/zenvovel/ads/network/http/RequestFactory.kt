/*
 * Sets the URL first, then lets the block add a method, headers or a body before build.
 */
package com.zenvovel.ads.network.http

import okhttp3.Request

internal object RequestFactory {

    /** Throws IllegalArgumentException for a URL that is not http or https. */
    fun build(url: String, block: Request.Builder.() -> Unit): Request =
        Request.Builder().url(url).apply(block).build()
}
