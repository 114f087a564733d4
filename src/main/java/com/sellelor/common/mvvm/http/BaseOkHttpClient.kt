/*
 * Builds a new OkHttp client on each create() call, with fifteen-second connect, read and write
 * timeouts.
 */
package com.sellelor.common.mvvm.http

import com.sellelor.common.mvvm.http.intercept.LoggingInterceptor
import com.sellelor.common.mvvm.http.intercept.URLInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The OkHttp client of BaseRetrofitConfig: logs every call and switches @BindUrls base urls.
 */
object BaseOkHttpClient {
    private const val TIMEOUT_SECONDS = 15L

    /**
     * URLInterceptor is added first, so the logging interceptor sees and logs each request after
     * its base url has been switched.
     */
    fun create(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(URLInterceptor())
        .addInterceptor(LoggingInterceptor.init())
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
}
