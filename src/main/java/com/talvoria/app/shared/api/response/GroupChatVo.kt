package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 群号与群名称 */
@Serializable
data class GroupChatVo(
    val groupJid: String,
    val groupName: String,
)
