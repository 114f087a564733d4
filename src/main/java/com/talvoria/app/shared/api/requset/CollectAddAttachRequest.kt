package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 收藏附件 */
@Serializable
data class CollectAddAttachRequest(
    val source: String,
    val asrCode: String,
    val asrName: String,
    val asrids: String,
    val asrTable: String,
    val netcallFileurl: String,
    val operation: String,
    val tokenkey: String,
)
