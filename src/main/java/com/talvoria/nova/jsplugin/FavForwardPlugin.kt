/*
 * Lets a page forward a favourite file to chats. processData hands the raw JSON to the inner
 * Plugin. Its nativeProcess opens ChatChoiceActivity, carrying the JSON as the content to forward,
 * through a launcher registered when Plugin is built. The launcher's result callback then posts
 * success or an error. Results passed to the process lambda are turned into strings by
 * respToString and sent back through the page's callback.
 */
package com.talvoria.nova.jsplugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyResponse
import com.talvoria.app.shared.jsplugin.FAV_FORWARD_PLUGIN
import com.talvoria.nova.ui.chat.ChatChoiceActivity
import com.talvoria.nova.ui.chat.FORWARD_CONTENT
import com.talvoria.nova.ui.chat.IS_FORWARD
import kotlinx.serialization.json.JsonObject

/**
 * Forwards a favourite file the page selected to chats: the contact choice screen opens with the
 * file as the content to forward, and the page hears whether it was sent or cancelled.
 */
class FavForwardPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    /**
     * Must stay above pluginName: Kotlin initializes properties in declaration order, so
     * pluginName reads a plugin that already exists.
     */
    val plugin = Plugin(context, registry)
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        // Null data is passed on as an empty string, so process always receives a non-null
        // argument.
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin(val context: Context, registry: ActivityResultRegistry) :
        AbstractJsPlugin<JsonObject, EmptyResponse>(
            FAV_FORWARD_PLUGIN,
            JsonObject.serializer(),
            EmptyResponse.serializer(),
        ) {
        /**
         * Registered while Plugin is being constructed, under the key favForward, so the launcher
         * exists before nativeProcess can call launch on it.
         */
        private val forwardLauncher = registry.register(
            "favForward",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                postResult(StatusOr.Success(EmptyResponse()))
            } else {
                // Any code other than RESULT_OK, including RESULT_CANCELED when the user backs
                // out, is reported as an error with Failure.UNKNOWN.
                postResult(StatusOr.Error("取消", Failure.UNKNOWN))
            }
        }

        override fun nativeProcess(data: JsonObject?) {
            // A null decoded body is answered at once with BAD_REQUEST, and no screen is opened.
            if (data == null) {
                postResult(StatusOr.Error("参数出错", Failure.BAD_REQUEST))
                return
            }
            // The whole JSON object goes in its string form under FORWARD_CONTENT, for example the
            // text {"id":"x"} for an object with one "id" key, with IS_FORWARD set to true.
            val intent = Intent(context, ChatChoiceActivity::class.java)
                .putExtra(FORWARD_CONTENT, data.toString())
                .putExtra(IS_FORWARD, true)
            forwardLauncher.launch(intent)
        }
    }
}
