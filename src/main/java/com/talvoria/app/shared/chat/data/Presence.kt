package com.talvoria.app.shared.chat.data

/** 出席（presence）通知的动作 */
enum class PresenceAction {
    MUC_UPDATE,
}

/** 一条出席通知：from 为群 jid，name 为群的新名称 */
data class PresenceData(
    val action: PresenceAction,
    val from: String,
    val name: String,
)
