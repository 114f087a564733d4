package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 保存即时消息设置的结果：status 为 "succeed" 表示成功 */
@Serializable
data class MessageSettingSaveResponse(
    val status: String = "",
    val errorMsg: String = "",
)
