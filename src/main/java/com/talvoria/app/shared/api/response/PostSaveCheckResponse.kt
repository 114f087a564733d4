package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** API 응답 */
@Serializable
data class PostSaveCheckResponse(
    @SerialName("Msg")
    val msg: String,

    @SerialName("Status")
    val status: String
)
