package com.talvoria.app.shared.jsplugin

import kotlinx.serialization.Serializable

/**
 * The answer to a page: whether it succeeded, the plugin name, whether the permissions were
 * granted, an error message and the data.
 */
@Serializable
data class JsPluginResponse<O>(
    val success: Boolean,
    val name: String,
    val permission: Boolean,
    val message: String? = null,
    val data: O? = null,
)
