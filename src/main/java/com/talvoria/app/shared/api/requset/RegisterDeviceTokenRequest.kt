package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 向 netcall 登记设备推送标识（注销时 deviceToken 为 "n"） */
@Serializable
data class RegisterDeviceTokenRequest(
    val deviceToken: String,
    val deviceType: String,
    val user: String,
    val ucode: String,
)
