package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 登录日志的内容 */
@Serializable
data class LoginLogParam(
    val esn: String,
    val name: String,
    val deviceNo: String,
    val macNo: String?,
    val acountCode: String,
    val appVersion: String,
    val webVersion: String?,
    val osType: String,
    val clientVersion: String?,
    val osVersion: String?,
    val foreName: String?,
    val logTime: String,
)
