/*
 * Times each call with System.nanoTime and writes the log lines through LogUtil under one tag.
 */
package com.sellelor.common.mvvm.http.intercept

import com.sellelor.common.utils.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call: method, url, status code and duration, or the failure.
 */
object LoggingInterceptor : Interceptor {
    private const val TAG = "Http"

    /**
     * Returns the singleton, so every client built with it shares this one interceptor.
     */
    fun init(): LoggingInterceptor = this

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        LogUtil.i(TAG, "--> ${request.method} ${request.url}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtil.e(TAG, "<-- HTTP FAILED: ${request.url}", e)
            // The exception is rethrown after logging so the caller still sees the failure.
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        LogUtil.i(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
