package com.talvoria.app.shared.service

import com.talvoria.app.shared.StatusOr

/**
 * 登录结果：设备授权状态（"AUTHORIZED" 等）、登录结果，以及是否需要强制修改密码（1 为需要）
 */
data class DeviceAuthAndLoginResponse(
    val authorization: StatusOr<String>,
    val success: StatusOr<Boolean>,
    val forcePasswordChange: Int = 0,
)
