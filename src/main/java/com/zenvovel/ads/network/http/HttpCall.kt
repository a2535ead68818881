/*
 * Sends GET and JSON POST requests through one lazily built OkHttp client that adds
 * HttpInterceptor and does not follow redirects. Each call builds its request with RequestFactory
 * and forced network cache control, then hands it to HttpExecutor; callers get nothing back.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.http.HttpClientFactory
import com.zenvovel.ads.util3.JsonParser
import com.zenvovel.ads.util.HttpExecutor
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal object HttpCall {

    //region Properties
    private val jsonMediaType by lazy { "application/json; charset=utf-8".toMediaType() }

    private val client: OkHttpClient by lazy {
        HttpClientFactory.instance.createClient {
            addInterceptor(HttpInterceptor)
            // With both redirect kinds turned off, a 3xx response reaches HttpExecutor as received
            // instead of being followed.
            followRedirects(false)
            followSslRedirects(false)
        }
    }
    //endregion

    //region Internal methods
    suspend fun get(url: String) {
        val request = buildRequest(url) ?: return

        execute(request)
    }

    suspend fun post(url: String, body: Any?) {
        val request = buildRequest(url) {
            post(buildBody(body))
        } ?: return

        execute(request)
    }
    //endregion

    //region Helpers
    private fun buildBody(body: Any?): RequestBody {
        val mediaType = jsonMediaType
        val json = JsonParser.instance.toJson(body, null)
        // The charset comes from the media type, and UTF-8 is used only when it declares none; the
        // same charset encodes the JSON bytes below.
        val charset = mediaType?.charset() ?: Charsets.UTF_8
        val safeMediaType = if (mediaType?.charset() == null) {
            "$mediaType; charset=utf-8".toMediaType()
        } else mediaType
        return json.toByteArray(charset).toRequestBody(safeMediaType)
    }

    private fun buildRequest(
        url: String,
        block: (Request.Builder.() -> Unit)? = null,
    ): Request? = runCatching {
        RequestFactory.build(url) {
            cacheControl(CacheControl.FORCE_NETWORK)
            // The caller's block runs after cacheControl, so post sets its method and body on top
            // of the forced-network setting.
            block?.invoke(this)
        }
    }.getOrNull()

    private suspend fun execute(request: Request) {
        HttpExecutor.execute(client, request)
    }
    //endregion
}
