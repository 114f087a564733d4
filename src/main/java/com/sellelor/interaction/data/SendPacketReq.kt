package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

/**
 * 发送红包请求
 */
data class SendPacketReq(
    val tempConfId: String,
    val conferenceId: String,
    val customerCode: String,
    val confName: String,
    val hostId: Long,
    /**客户类型*/
    val sourceType: Int,
    val redPacketType: Int,
    val totalAmount: Long,
    val totalNum: Int,
    val wishing: String,
    val creator: UserInfo,
    val receiver: UserInfo?,
    /**红包接收人客户类型*/
    val receiverSourceType: Int
)
