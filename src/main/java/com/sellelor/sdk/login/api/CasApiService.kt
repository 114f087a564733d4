/*
 * Declares the CAS lookup, which returns a list of server address sets for the user's environment.
 */
package com.sellelor.sdk.login.api

import com.sellelor.sdk.login.data.BaseSdkResponse
import com.sellelor.sdk.login.data.ServerUrls
import retrofit2.http.GET
import retrofit2.http.Query

interface CasApiService {
    /**
     * 按用户查询其所在环境的服务地址
     */
    @GET("cas/casapi/auth/lookup")
    suspend fun lookup(@Query("user_id") umsUserId: Int): BaseSdkResponse<List<ServerUrls>>
}
