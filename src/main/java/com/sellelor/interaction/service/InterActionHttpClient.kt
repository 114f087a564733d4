/*
 * Each create call builds a new OkHttp client with both interceptors and 15-second connect, read
 * and write timeouts.
 */
package com.sellelor.interaction.service

import com.sellelor.common.mvvm.http.intercept.LoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Client of the interaction services: every request is signed by InteractionInterceptor.
 */
object InterActionHttpClient {

    fun create(): OkHttpClient {
        // Interceptors run in the order they are added, so the logging interceptor sees each
        // request after InteractionInterceptor has changed it.
        return OkHttpClient.Builder()
            .addInterceptor(InteractionInterceptor())
            .addInterceptor(LoggingInterceptor.init())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }
}
