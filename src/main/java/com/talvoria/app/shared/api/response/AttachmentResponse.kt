package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 附件接口的结果 */
@Serializable
data class AttachmentResponse(
    val success: Boolean = false,
    val error: String? = null,
)
