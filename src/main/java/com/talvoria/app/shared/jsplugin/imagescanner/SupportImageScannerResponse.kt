/*
 * Serializable single-flag reply; isSupport has no default, so input lacking it fails to decode.
 */
package com.talvoria.app.shared.jsplugin.imagescanner

import kotlinx.serialization.Serializable

@Serializable
data class SupportImageScannerResponse(
    val isSupport: Boolean
)
