/*
 * Builds one HttpLoggingInterceptor when the file is first loaded and sends each line it logs to
 * ZenvovelLog at verbose level.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.ZenvovelLog
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

//region Constants
private val interceptor: Interceptor = run {
    val logger = HttpLoggingInterceptor.Logger { message ->
        ZenvovelLog.v(message)
    }
    HttpLoggingInterceptor(logger).apply {
        // BODY level logs request and response lines, headers and bodies.
        level = HttpLoggingInterceptor.Level.BODY
    }
}
//endregion

//region Getters
fun getInterceptor() = interceptor
//endregion
