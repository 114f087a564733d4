package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 收藏聊天消息或文件 */
@Serializable
data class CollectAddRequest(
    val source: String,
    val asrName: String,
    val netcallFileurl: String,
    val operation: String,
)
