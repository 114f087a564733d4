package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 群文件记录 */
@Serializable
data class ShareFileBeanRequest(
    val chinaGroupId: String,
    val fileId: String,
    val fileName: String,
    val fileSize: String,
    val sender: String,
    val senderName: String,
)
