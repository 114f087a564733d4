package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 修改登录密码 */
@Serializable
data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String,
)
