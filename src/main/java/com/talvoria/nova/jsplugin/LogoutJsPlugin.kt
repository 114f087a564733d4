/*
 * Connects the shared logout plugin to the JS bridge. processData hands the raw request text to
 * the inner AbstractLogoutPlugin, turning null into an empty string. Its nativeProcess performs
 * the logout through SystemBehaviorImplement and posts an empty success result, which respToString
 * serializes back through the bridge callback.
 */
package com.talvoria.nova.jsplugin

import android.content.Context

import androidx.activity.result.ActivityResultRegistry

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.EmptyResponse
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.logout.AbstractLogoutPlugin
import com.talvoria.app.shared.jsplugin.logout.LogoutRequest
import com.talvoria.nova.security.SystemBehaviorImplement

class LogoutJsPlugin(context: Context, registry: ActivityResultRegistry) : BaseJsPlugin(
    context, registry
) {
    private val plugin = Plugin(context)
    /**
     * Taking the name from the inner plugin keeps the bridge registration name equal to its id.
     */
    override val pluginName = plugin.pluginId
    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<EmptyResponse>) -> Unit = {
            callback.onCallBack(plugin.respToString(it))
        }
        plugin.process(data.orEmpty(), callbackFn)
    }

    private class Plugin(context: Context) : AbstractLogoutPlugin() {
        private val logout = SystemBehaviorImplement(context)
        override fun nativeProcess(data: LogoutRequest?) {
            // callService is true only when a request was parsed and its flag is true; a null
            // request logs out without it.
            logout.logout(data?.callService == true)
            postResult(StatusOr.Success(EmptyResponse()))
        }
    }
}
