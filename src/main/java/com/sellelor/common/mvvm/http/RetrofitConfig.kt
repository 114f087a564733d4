/*
 * Contract for supplying a Retrofit for a base URL, and the OkHttpClient behind it.
 */
package com.sellelor.common.mvvm.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

interface RetrofitConfig {
    fun initRetrofit(baseUrl: String): Retrofit
    fun initOkHttpClient(): OkHttpClient
}
