package com.talvoria.app.shared.d6c

import kotlinx.serialization.Serializable

/** 会议状态更新的结果 */
@Serializable
data class MeetingStatusResponse(
    val code: Int = -1,
    val msg: String = "",
)
