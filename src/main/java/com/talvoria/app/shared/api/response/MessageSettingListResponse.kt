package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 即时消息设置列表 */
@Serializable
data class MessageSettingListResponse(
    val record: List<Record>? = null,
)
