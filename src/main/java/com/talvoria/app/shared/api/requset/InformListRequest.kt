package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 新闻/公告列表 */
@Serializable
data class InformListRequest(
    val action: String,
    val action2: String,
    val pageIndex: Int,
    val pageSize: Int,
    val uniqueID: Int,
    val informType: String,
)
