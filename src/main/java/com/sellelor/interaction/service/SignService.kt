/*
 * Declares two suspend POST calls that take a SignUserReq: one returns a SignStatus, the other a
 * SignInfo, each wrapped in BaseResponse.
 */
package com.sellelor.interaction.service

import com.sellelor.interaction.data.BaseResponse
import com.sellelor.interaction.data.SignUserReq
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.model.SignStatus

import retrofit2.http.Body
import retrofit2.http.POST

interface SignService {

    /**
     * 获取签到信息
     */
    @POST("/interact/sign/submitted")
    suspend fun isSigned(@Body signUserReq: SignUserReq): BaseResponse<SignStatus>


    /**
     * 获取用户签到信息
     */
    @POST("/interact/sign/user")
    suspend fun signUser(@Body signUserReq: SignUserReq): BaseResponse<SignInfo>

}
