package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 将成员移出群组 */
@Serializable
data class ChatGroupMoveOutUserRequest(
    @SerialName("userjid")
    val userJid: String,
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
)
