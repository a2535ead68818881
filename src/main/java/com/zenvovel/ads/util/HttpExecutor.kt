/*
 * Blocks on the call inside the IO dispatcher, closes the response through use, and returns 0 for
 * a response with no body. An IOException reaches the caller.
 */
package com.zenvovel.ads.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object HttpExecutor {

    /** Runs the call off the main thread and reads its body to the end; returns the byte count. */
    suspend fun execute(client: OkHttpClient, request: Request): Long = withContext(Dispatchers.IO) {
        client.newCall(request).execute().use { response -> response.body?.let { ResponseBodyKt.consume(it) } ?: 0L }
    }
}
