package com.cydelix.data

/**
 * 功能：token解析参数
 */
data class EventTokenReq(
    val eventToken: String? = "",//之前获得的token
    val pcode: String? = "",//会议id
    val jointid: String? = "",//入会id
    val userid: Long? = 0,
    )
