package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 截图上传的结果 */
@Serializable
data class UploadVideoPicResponse(
    val success: Boolean = false,
    val msg: String = "",
)
