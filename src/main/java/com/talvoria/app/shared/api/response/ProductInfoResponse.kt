package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** API 응답 */
@Serializable
data class ProductInfoResponse(
    @SerialName("ProductInfo")
    val productInfo: String,

    @SerialName("PatchName")
    val patchName: String
)
