package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 一篇知识分享 */
@Serializable
data class KnowledgeShareResponse(
    val phId: Long = 0,
    val name: String = "",
    val uploadImage: String = "",
    val pubDate: String = "",
    val wikiCateDec: String = "",
)
