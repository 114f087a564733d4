/*
 * Serializable response with one mutable success flag, settable after construction.
 */
package com.talvoria.app.shared.jsplugin.copy

import kotlinx.serialization.Serializable

@Serializable
data class CopyTextResponse(
    var success: Boolean
)
