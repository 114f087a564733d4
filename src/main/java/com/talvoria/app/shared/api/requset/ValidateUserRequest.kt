package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 校验企业号与设备：deviceCode 为加密后的设备编号 */
@Serializable
data class ValidateUserRequest(
    val companyId: String,
    val deviceCode: String,
)
