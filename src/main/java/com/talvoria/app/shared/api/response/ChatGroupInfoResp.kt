package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 群信息 */
@Serializable
data class ChatGroupInfoResp(
    val groupJid: String = "",
    val groupName: String = "",
    val owner: String = "",
    val members: List<String> = emptyList(),
)
