/*
 * Turns a JSON string into six watermark text fields using the shared defaultJson configuration.
 */
package com.talvoria.app.shared.domain.jsplugin

import com.talvoria.app.shared.defaultJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
class WaterMark(
    val staff: String = "",
    val customer: String = "",
    val location: String = "",
    val mapAdr: String = "",
    val customerAdr: String = "",
    val date: String = "",
) {
    companion object {
        /**
         * Keys missing from the JSON decode to the empty-string defaults, and malformed JSON makes
         * decodeFromString throw.
         */
        fun fromJSON(json: String): WaterMark = defaultJson.decodeFromString<WaterMark>(json)

    }
}
