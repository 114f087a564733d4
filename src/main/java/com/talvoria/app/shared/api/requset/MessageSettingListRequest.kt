package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 即时消息设置列表（分页） */
@Serializable
data class MessageSettingListRequest(
    val pageIndex: Int,
    val pageSize: Int,
)
