/*
 * Declares login and logout on the auth server as suspend Retrofit calls. Login posts a request
 * body, while logout sends the user, session and site ids as form fields.
 */
package com.sellelor.sdk.login.api

import com.sellelor.sdk.login.data.LoginRequest
import com.sellelor.sdk.login.data.LoginResponse
import com.sellelor.sdk.login.data.LogoutResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApiService {

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @FormUrlEncoded
    @POST("auth/logout")
    suspend fun logout(
        @Field("user_id") userId: Int,
        @Field("session_id") sessionId: String,
        @Field("site_id") siteId: Int
    ): LogoutResponse
}
