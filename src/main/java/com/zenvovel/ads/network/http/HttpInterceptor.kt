package com.zenvovel.ads.network.http

import okhttp3.Interceptor

/** The interceptor HttpCall installs: the logging interceptor of HttpLogging.kt. */
internal object HttpInterceptor : Interceptor by getInterceptor()
