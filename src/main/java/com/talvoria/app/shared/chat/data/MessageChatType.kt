/*
 * Each chat kind serializes to the same lowercase string its type property carries; for example,
 * GROUP_CHAT is written as groupchat.
 */
package com.talvoria.app.shared.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 单聊或群聊；type 为消息与数据库中的字符串 */
@Serializable
enum class MessageChatType(val type: String) {
    @SerialName("chat")
    CHAT("chat"),

    @SerialName("groupchat")
    GROUP_CHAT("groupchat"),
}
