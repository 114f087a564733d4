package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 新闻/公告列表 */
@Serializable
data class InformListResponse(
    val content: List<InformData> = emptyList(),
)
