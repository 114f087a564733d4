package com.talvoria.app.shared.jsplugin

import com.talvoria.app.shared.StatusOr
import kotlinx.serialization.json.JsonObject

/**
 * A native capability called from a page: the page's JSON request is decoded to I, the native side
 * runs and posts an O (or an error), and one response goes back to the page.
 */
interface JsPlugin<I, O : Any> {
    fun deserialize(data: String): JsPluginRequest<I>

    fun respToString(data: JsPluginResponse<O>): String

    fun respToJsonObject(data: JsPluginResponse<O>): JsonObject

    fun process(data: String, callback: (JsPluginResponse<O>) -> Unit)

    /** Runs the native side for the request's data; it answers later through [postResult]. */
    fun nativeProcess(data: I?)

    fun handleException(ex: Exception)

    /** The message sent to the page when processing throws. */
    fun nativeHandleException(ex: Exception): String?

    /** False when the permissions the plugin needs are missing. */
    fun requestPermissions(): Boolean

    fun postResult(result: StatusOr.Success<O>)

    fun postResult(result: StatusOr.Error)

    /** Lets a plugin adjust its result before it is sent. */
    fun handleResponse(result: O): O
}
