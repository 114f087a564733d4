/*
 * Constants serialize by name, so group_notify keeps its lowercase form. REPLY is also matched by
 * position, so inserting or reordering constants before it breaks that match.
 */
package com.talvoria.app.shared.chat.data

import kotlinx.serialization.Serializable

/**
 * 消息类型。REPLY（已回复回执）位于第 14 项（下标 13），消息接收按下标识别它。
 */
@Serializable
enum class MessageType {
    NORMAL,
    TEXT,
    IMAGE,
    FILE,
    VOICE,
    AUDIO,
    VIDEO,
    RECEIPT,
    STATUS,
    SUBJECT,
    SYSTEM,
    group_notify,
    WITHDRAW,
    REPLY,
    UNKNOWN,
}
