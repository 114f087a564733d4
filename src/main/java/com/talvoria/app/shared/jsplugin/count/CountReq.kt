/*
 * Serializable request naming a model id, where photoType falls back to CAMERA when the input
 * omits it.
 */
package com.talvoria.app.shared.jsplugin.count

import kotlinx.serialization.Serializable

@Serializable
 data class CountReq(
    val modelId: String,
    val photoType: PhotoType = PhotoType.CAMERA

 )
