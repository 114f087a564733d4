package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 扫码登录电脑端：二维码中的 clientKey 与企业号，以及当前用户 */
@Serializable
data class ScanPCQRCodeLoginRequest(
    val clientKey: String,
    val sn: String,
    val userNo: String,
    val ucode: String,
)
