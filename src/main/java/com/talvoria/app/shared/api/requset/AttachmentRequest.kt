package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 附件接口的公共参数 */
@Serializable
data class AttachmentRequest(
    val action: String,
    @SerialName("asr_session_guid")
    val asrSessionGuid: String,
    @SerialName("ucode")
    val uCode: String,
    @SerialName("logid")
    val logId: String,
)
