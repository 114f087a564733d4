/*
 * Retrofit declarations for two meeting-service POST calls. Both are suspend functions with
 * relative paths taken from the companion constants, and both wrap their results in BaseResponse.
 * getConfPcode sends a prebuilt RequestBody, while getFraudInfo takes a FraudReq object.
 */
package com.cydelix.service.base

import com.sellelor.common.mvvm.annotation.BaseUrl
import com.cydelix.data.BaseResponse
import com.cydelix.data.FraudReq
import com.cydelix.data.FraudResp
import com.cydelix.data.PcodeResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

@BaseUrl("https://meetservice.corp.example/")
interface MeetingApiService {



    @POST(GET_CONF_PCODE)
    suspend fun getConfPcode(@Body requestBody: RequestBody): BaseResponse<PcodeResp>


    /**
     * 获取反诈设置信息
     */
    @POST(GET_FRAUD_INFO)
    suspend fun getFraudInfo(@Body req: FraudReq): BaseResponse<FraudResp>

    companion object {
        const val GET_CONF_PCODE = "confservice/conference/getConfPcode"
        const val GET_FRAUD_INFO = "confservice/account/getUserAntiFraudInfo"
    }

}
