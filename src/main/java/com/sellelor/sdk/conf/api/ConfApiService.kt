/*
 * Declares the conference endpoints as suspend Retrofit calls. Each call posts its argument as the
 * request body and wraps the reply in BaseSdkResponse.
 */
package com.sellelor.sdk.conf.api

import com.sellelor.sdk.bean.CancelConferenceParam
import com.sellelor.sdk.bean.ConferenceDetailData
import com.sellelor.sdk.bean.ConferenceDetailParam
import com.sellelor.sdk.bean.ConferenceListParam
import com.sellelor.sdk.conf.data.ConfInfoResponse
import com.sellelor.sdk.conf.data.ConfListResp
import com.sellelor.sdk.conf.data.ConfReqInfo
import com.sellelor.sdk.login.data.BaseSdkResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Conference calls on the user's uniform server.
 */
interface ConfApiService {

    /**
     * Create and update take the same ConfReqInfo and return ConfInfoResponse, so ConfService
     * builds both requests with one converter.
     */
    @POST("rest/conference/conference/create")
    suspend fun create(@Body confReqInfo: ConfReqInfo): BaseSdkResponse<ConfInfoResponse>

    @POST("rest/conference/conference/update")
    suspend fun update(@Body confReqInfo: ConfReqInfo): BaseSdkResponse<ConfInfoResponse>

    @POST("rest/conference/conference/cancel")
    suspend fun cancel(@Body param: CancelConferenceParam): BaseSdkResponse<Any>

    /**
     * The list reply carries the conferences as JSON text, which ConfService parses into
     * ConferenceDetailData items.
     */
    @POST("rest/conference/conference/list")
    suspend fun list(@Body param: ConferenceListParam): BaseSdkResponse<ConfListResp>

    @POST("rest/conference/conference/detail")
    suspend fun detail(@Body param: ConferenceDetailParam): BaseSdkResponse<ConferenceDetailData>
}
