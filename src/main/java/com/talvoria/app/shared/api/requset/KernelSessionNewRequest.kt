package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 上传到kernel/session/new相关model
 */
@Serializable
data class KernelSessionNewRequest(
    @SerialName("ucode")
    val uCode: String,
    @SerialName("loginid")
    val loginId: String,
    val pwd: String,
    @SerialName("devicename")
    val deviceName: String,
    @SerialName("isapp")
    val isApp: Int,
    val isRetry:Boolean,
    @SerialName("strengflg")
    val strengFlg: String,
)
