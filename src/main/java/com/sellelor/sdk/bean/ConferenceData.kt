package com.sellelor.sdk.bean

/**
 * 创建或修改会议的结果
 */
data class ConferenceData(
    val conferenceId: String,
    val eventId: Long,
    val pcode1: String,
    val pcode2: String,
    val billingCode: String,
    val attendeeJoinUrl: String,
    val hostJoinUrl: String
)
