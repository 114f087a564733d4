package com.talvoria.app.shared.chat.response

/** 本地保存的群：群 jid、群名、账套、备注与群主 */
data class ChatGroupInfoBean(
    val jid: String,
    val groupName: String,
    val uCode: String,
    val remark: String,
    val ownerName: String,
)
