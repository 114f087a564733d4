package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 考勤初始化信息：是否开启自动打卡 */
@Serializable
data class AutoClockInfoResponse(
    @SerialName("IsAutoCheck")
    val isAutoCheck: Boolean = false,
)
