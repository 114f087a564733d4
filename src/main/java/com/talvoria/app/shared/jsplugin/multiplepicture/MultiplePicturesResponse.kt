/*
 * Serializable reply that wraps a list of PicturesData entries under the pictures key.
 */
package com.talvoria.app.shared.jsplugin.multiplepicture

import kotlinx.serialization.Serializable

@Serializable
data class MultiplePicturesResponse(
    var pictures: List<PicturesData>
)
