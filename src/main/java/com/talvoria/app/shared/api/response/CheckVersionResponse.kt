/*
 * Version-check reply decoded by kotlinx.serialization; JSON keys that are absent fall back to
 * empty strings or false.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckVersionResponse(
    @SerialName("dowloadaddress")
    var downloadAddress: String = "",
    @SerialName("newversion")
    val newVersion: String = "",
    val update: Boolean = false,
    val describe: String = ""
)
