/*
 * Serializable record of one picture's url, MIME type, name and size, all required.
 */
package com.talvoria.app.shared.jsplugin.multiplepicture

import kotlinx.serialization.Serializable

@Serializable
data class PicturesData(
    var url: String,
    var mimeType: String,
    var name: String,
    var size: Long
)
