package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 写入一条日志 */
@Serializable
data class LogInfoRequest(
    val logInfo: String,
)
