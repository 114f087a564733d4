/*
 * Builds the Retrofit clients for red packets, interaction cards and sign-in. Each method
 * registers API.BASE_URL for its interface, then asks RetrofitFactory.getService for the service
 * with a new InterActionRetrofitConfig.
 */
package com.sellelor.interaction.service

import com.sellelor.common.mvvm.http.RetrofitFactory
import com.sellelor.interaction.api.API

object ServiceManager {

    //红包
    fun redPacketService(): RedPacketService{

        // The URL is registered again on every call, before getService runs.
        RetrofitFactory.addBaseUrl(RedPacketService::class.java, API.BASE_URL)

        return RetrofitFactory.getService(
            RedPacketService::class.java, InterActionRetrofitConfig()
        )
    }

    //互动卡片，包括问卷调查，抢答，抽签
    fun interactionCardService(): InteractionCardService{

        RetrofitFactory.addBaseUrl(InteractionCardService::class.java, API.BASE_URL)

        return RetrofitFactory.getService(
            InteractionCardService::class.java, InterActionRetrofitConfig())
    }

    //签到
    fun signService(): SignService{

        RetrofitFactory.addBaseUrl(SignService::class.java, API.BASE_URL)

        return RetrofitFactory.getService(
            SignService::class.java, InterActionRetrofitConfig())
    }

}
