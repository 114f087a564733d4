package com.cydelix.common.bean

/**
 * 入会对象
 */
data class JoinMeetingResult(

    val success: Boolean,

    val p0: Long = 0,

    val p1: Long = 0,

    val p2: String? = ""
)
