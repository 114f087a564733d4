package com.cydelix.common.bean

/**
 * 获取会议接口对象
 */
data class MeetingInfoHandle(
        val success: Boolean = false,
        val joinKey: String = ""
)
