/*
 * Serializable request; when decoded input omits a field, count defaults to 9 and quality to 80.
 */
package com.talvoria.app.shared.jsplugin.multiplepicture

import kotlinx.serialization.Serializable

@Serializable
data class MultiplePicturesRequest(
    var count: Int = 9,
    var quality: Int = 80
)
