/*
 * Maps an update reply's short capitalized JSON keys onto readable Kotlin properties for decoding
 * with kotlinx.serialization.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a key missing from the JSON decodes to an empty string or false.
 */
@Serializable
data class OftenUseUpdateResponse(
    @SerialName("Ex")
    val ex: String = "",
    @SerialName("Msg")
    val message: String = "",
    @SerialName("ShowMsg")
    val showMsg: Boolean = false,
    @SerialName("Suss")
    val success: Boolean = false,
    @SerialName("Xml")
    val xml: String = "",
)
