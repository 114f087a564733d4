package com.cydelix.common.bean

/**
 * 入会对象
 */
data class JoinMeetingResult(

    val success: Boolean,

    val meetingId: Long = 0,

    val errorCode: Long = 0,

    val errorMsg: String? = ""
)
