package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 一个群文件；path 为下载后的本地路径 */
@Serializable
data class ShareFileBean(
    val chinaGroupId: String = "",
    val fileId: String = "",
    val fileName: String = "",
    val fileSize: String = "0",
    val sender: String = "",
    val senderName: String = "",
    val uploadTime: String = "",
    var path: String? = null,
)
