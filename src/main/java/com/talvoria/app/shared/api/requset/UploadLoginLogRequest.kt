package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 上传登录日志：日志类型与内容 */
@Serializable
data class UploadLoginLogRequest(
    val type: String,
    val param: LoginLogParam,
)
