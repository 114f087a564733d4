package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 群消息全部已读 */
@Serializable
data class ChatGroupAllSendReadRequest(
    @SerialName("userjid")
    val userJid: String,
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
)
