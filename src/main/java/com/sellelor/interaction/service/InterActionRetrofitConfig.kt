/*
 * Gives the base Retrofit configuration the OkHttp client built by InterActionHttpClient.create().
 */
package com.sellelor.interaction.service

import com.sellelor.common.mvvm.http.BaseRetrofitConfig

import okhttp3.OkHttpClient

class InterActionRetrofitConfig : BaseRetrofitConfig(){
    override fun initOkHttpClient(): OkHttpClient {
        return InterActionHttpClient.create()
    }
}
