package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 附件预览信息：oriUrl 为原文件地址 */
@Serializable
data class AttachmentPreFileResponse(
    val oriUrl: String = "",
    val fileName: String = "",
)
