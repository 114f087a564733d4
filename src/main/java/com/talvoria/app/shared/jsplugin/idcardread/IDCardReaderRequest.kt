/*
 * Serializable request options for an ID card read; every field has a default, so absent keys
 * still decode.
 */
package com.talvoria.app.shared.jsplugin.idcardread

import kotlinx.serialization.Serializable

@Serializable
data class IDCardReaderRequest(
    val readOneTime: Boolean = true,
    val method:String = "",
    val device:String = "",
)
