package com.talvoria.app.shared.chat.response

import kotlinx.serialization.Serializable

/** 消息附带的文件 */
@Serializable
data class ChatFileInfoBean(
    val fileId: String,
    val fileName: String,
    val fileSize: String,
    val fileUrl: String,
)
