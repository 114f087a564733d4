package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 申请新设备授权 */
@Serializable
data class ApplyNewDeviceRequest(
    val userKey: String,
    val deviceCode: String,
    val companyId: String,
    val uid: String,
    val cellphone: String,
    val deviceName: String,
)
