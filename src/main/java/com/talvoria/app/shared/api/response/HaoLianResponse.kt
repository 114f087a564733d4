package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 视频监控接口的结果 */
@Serializable
data class HaoLianResponse<T>(
    val code: Int = -1,
    val msg: String = "",
    val data: T? = null,
)
