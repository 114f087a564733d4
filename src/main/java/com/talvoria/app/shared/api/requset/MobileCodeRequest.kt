package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 获取短信验证码 */
@Serializable
data class MobileCodeRequest(
    val mobile: String,
    val PLATFORM: String = "",
)
