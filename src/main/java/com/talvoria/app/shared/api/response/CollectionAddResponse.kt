/*
 * Serializable reply; neither field has a default, so decoding expects both keys.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CollectionAddResponse(
    val status: Boolean,
    val error: String?
)
