package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 上次同步以来有变化的群（名称）列表与本次时间戳 */
@Serializable
data class ChatGroupUpdateResp(
    val list: List<GroupChatVo>? = null,
    val timestamp: String? = null,
)
