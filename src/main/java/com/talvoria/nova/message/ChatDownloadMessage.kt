/*
 * Pairs a download URL with its chat message type.
 */
package com.talvoria.nova.message

import com.talvoria.app.shared.chat.data.MessageType

data class ChatDownloadMessage(
    val url: String,
    val type: MessageType
)
