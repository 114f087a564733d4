package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 修改密码的结果 */
@Serializable
data class ChangePasswordResponse(
    val success: Boolean = false,
    val message: String = "",
)
