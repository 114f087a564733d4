/*
 * Serializable face detection response holding a single mutable url string.
 */
package com.talvoria.app.shared.jsplugin.face

import kotlinx.serialization.Serializable

@Serializable
data class FaceDetectionResponse(
    var url: String,
)
