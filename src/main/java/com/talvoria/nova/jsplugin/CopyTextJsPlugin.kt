/*
 * Copies text sent from JavaScript to the system clipboard: processData forwards the raw payload
 * to CopyTextPlugin, whose nativeProcess receives a parsed CopyTextRequest, sets its value as the
 * plain-text primary clip, shows a short toast and posts a CopyTextResponse. Each response is
 * turned into a string with respToString and returned through the bridge callback.
 */
package com.talvoria.nova.jsplugin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.huawei.hms.framework.common.ContextCompat
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.copy.AbstractCopyTextPlugin
import com.talvoria.app.shared.jsplugin.copy.CopyTextRequest
import com.talvoria.app.shared.jsplugin.copy.CopyTextResponse

class CopyTextJsPlugin(
    context: Context,
    registry: ActivityResultRegistry
) :
    BaseJsPlugin(context,registry) {
    val plugin = CopyTextPlugin(context)
    override val pluginName: String = plugin.pluginId
    override fun processData(data: String?, callback: CallBackFunction) {
        val fn: (JsPluginResponse<CopyTextResponse>) -> Unit = { resp: JsPluginResponse<CopyTextResponse> ->
            callback.onCallBack(plugin.respToString(resp))
        }
        plugin.process(data ?: "" , fn)
    }

    class CopyTextPlugin(val context: Context) : AbstractCopyTextPlugin() {
        override fun nativeProcess(data: CopyTextRequest?) {
            // A missing request is posted as an error with UNKNOWN failure, unlike a failed copy
            // below.
            if (data == null) {
                postResult(StatusOr.Error("复制失败", Failure.UNKNOWN))
                return
            }
            // Any exception during clipboard access or the toast is still posted as Success
            // carrying false, so callers detect a failed copy by the flag rather than by an error
            // status.
            try {
                val manager = ContextCompat.getSystemService(context, Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip gets a null label; only data.value is placed on the clipboard.
                manager.setPrimaryClip(ClipData.newPlainText(null, data.value))
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
                postResult(StatusOr.Success(CopyTextResponse(true)))
            } catch (e: Exception) {
                postResult(StatusOr.Success(CopyTextResponse(false)))
            }
        }

    }

}
