package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 群聊接口的通用结果 */
@Serializable
data class ChatCommonResp(
    val status: String = "",
    val msg: String = "",
)
