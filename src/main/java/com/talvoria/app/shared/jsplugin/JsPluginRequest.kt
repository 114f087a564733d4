package com.talvoria.app.shared.jsplugin

import kotlinx.serialization.Serializable

/** A request from a page: the plugin name and its data. */
@Serializable
data class JsPluginRequest<I>(
    val name: String = "",
    val data: I? = null,
)
