package com.talvoria.app.shared.d6c

import kotlinx.serialization.Serializable

/** 会议邀请的处理结果：会议、用户与状态（接受/拒绝） */
@Serializable
data class MeetingStatusRequest(
    val conferenceId: String,
    val userId: String,
    val status: Int,
)
