package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 校验手机号与短信验证码 */
@Serializable
data class MessageCheckRequest(
    val mobile: String,
    val code: String,
)
