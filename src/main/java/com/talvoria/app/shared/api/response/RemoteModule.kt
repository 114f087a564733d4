/*
 * Decodes a remote module record from JSON, mapping each key through its serial name, and derives
 * the module type and right key lists from the raw strings. The type is worked out lazily on first
 * access, while both key lists are rebuilt from the comma-separated fields on every read.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.config.rightKeyMap
import com.talvoria.app.shared.dao.ModuleType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteModule(
    @SerialName("ModuleIconURL")
    val iconUrl: String = "",

    @SerialName("ModuleId")
    val id: String = "",
    @SerialName("ModuleName")
    val name: String = "",

    @SerialName("ModuleSort")
    val sort: Int = 0,

    @SerialName("ModuleType")
    private val typeString: String = "",

    @SerialName("rightKeys")
    val rightKeys: String = "",

    @SerialName("URLType")
    val urlType: String = "",

    @SerialName("URL")
    val url: String = "",

    val AndroidSchema: String = "",
    val IOSSchema: String = "",

    @SerialName("refused")
    val refused: Boolean = false,

    @SerialName("menuType")
    val dir: String = "",

    val moduleRoute: String = "",
    val menuRightKey: String = "",
    val moduleRightKey: String = "",
    ) {
    // "URL" modules are further resolved by their urlType; anything unknown falls back to NATIVE
    val type: ModuleType by lazy {
        // The local name shadows the urlType property, so the inner when must use this.urlType to
        // reach the URL subtype.
        val urlType = this.typeString
        when {
            urlType == ModuleType.NATIVE.type -> ModuleType.NATIVE
            urlType == ModuleType.CUSTOM.type -> ModuleType.CUSTOM
            // For example, a ModuleType of "URL" whose urlType matches neither REGULAR nor SCHEMA
            // resolves to NATIVE.
            urlType == "URL" -> {
                when (this.urlType) {
                    ModuleType.REGULAR.type -> ModuleType.REGULAR
                    ModuleType.SCHEMA.type -> ModuleType.SCHEMA
                    else -> ModuleType.NATIVE
                }
            }

            else -> ModuleType.NATIVE
        }
    }

    /**
     * Checking for empty first matters because splitting an empty string yields a list with one
     * empty entry.
     */
    val rightKeyList: List<String>
        get() = if (rightKeys.isEmpty()) emptyList()
        else rightKeys.split(",")

    val menuRightKeyList: List<String>
        get() = if (menuRightKey.isEmpty()) {
            // An empty menuRightKey falls back to the shared map entry for this module's id, and
            // to an empty list when the id has no entry.
            rightKeyMap[id]?.toList() ?: emptyList()
        }
        else menuRightKey.split(",")
}
