package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 撤回消息 */
@Serializable
data class WithdrawMessageReq(
    @SerialName("userjid")
    val userJid: String,
    @SerialName("tojid")
    val toJid: String,
    @SerialName("msgid")
    val msgId: String,
)
