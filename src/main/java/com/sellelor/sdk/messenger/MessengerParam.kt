package com.sellelor.sdk.messenger

/**
 * 消息参数
 */
data class MessengerParam(
        val appKey: String,
        val token: String,
        val accId: String,
        val roomId: Long,
        val tempConfId: String,
        val selfName: String,
        val role: Int
)
