package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.chat.data.MessageData
import kotlinx.serialization.Serializable

/** 离线消息 */
@Serializable
data class ChatRecordResponse(
    val msg: List<MessageData> = emptyList(),
)
