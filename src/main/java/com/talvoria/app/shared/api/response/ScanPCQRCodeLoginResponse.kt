package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 扫码登录的结果 */
@Serializable
data class ScanPCQRCodeLoginResponse(
    val success: Boolean = false,
    val msg: String? = null,
)
