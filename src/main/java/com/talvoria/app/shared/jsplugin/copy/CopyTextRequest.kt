/*
 * Serializable request holding the single string value supplied by the caller.
 */
package com.talvoria.app.shared.jsplugin.copy

import kotlinx.serialization.Serializable

@Serializable
data class CopyTextRequest(
    val value: String
)
