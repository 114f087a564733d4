/*
 * Serializable request body carrying a login ID, sent under the "loginid" key, and a list of store
 * strings, both defaulting to empty.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OftenUseUpdateRequest(
    @SerialName("loginid")
    val loginId: String = "",
    val store: List<String> = emptyList(),
)
