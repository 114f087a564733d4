package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** PreviewURL 타입 정의 */
@Serializable
data class PreviewURL(
    val url: String = ""
)
