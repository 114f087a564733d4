package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 登录历史（注销）结果 */
@Serializable
data class LogoutResponse(
    val status: String = "",
)
