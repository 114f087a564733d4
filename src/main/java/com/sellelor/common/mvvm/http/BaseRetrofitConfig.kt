/*
 * Default RetrofitConfig that builds Retrofit through BaseRetrofit, passing itself in, so a
 * subclass overriding initOkHttpClient changes the client that is used.
 */
package com.sellelor.common.mvvm.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseRetrofitConfig :
    RetrofitConfig {
    override fun initRetrofit(baseUrl: String): Retrofit {
        return BaseRetrofit.create(baseUrl, this)
    }

    override fun initOkHttpClient(): OkHttpClient {
        return BaseOkHttpClient.create();
    }

}
