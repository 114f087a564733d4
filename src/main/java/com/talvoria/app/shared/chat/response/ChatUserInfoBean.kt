package com.talvoria.app.shared.chat.response

import kotlinx.serialization.Serializable

/** 消息发送者：姓名、工号、头像，群消息时还有群名 */
@Serializable
data class ChatUserInfoBean(
    val userName: String? = null,
    val userNo: String? = null,
    val userHeadIcon: String? = null,
    val roomName: String? = null,
)
