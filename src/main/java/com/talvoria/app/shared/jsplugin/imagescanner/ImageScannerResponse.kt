/*
 * Serializable result holding one image URL, which decoding requires since it has no default.
 */
package com.talvoria.app.shared.jsplugin.imagescanner

import kotlinx.serialization.Serializable

@Serializable
data class ImageScannerResponse(
    val imageUrl: String
)
