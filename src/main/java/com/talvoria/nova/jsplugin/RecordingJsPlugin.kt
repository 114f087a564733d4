/*
 * Connects a JavaScript recording request to one of two native recording dialogs and returns the
 * recorded path, duration and text to the page. processData wraps the bridge callback so that each
 * response is serialized by the inner plugin. The inner plugin's nativeProcess picks a dialog by
 * request type. Both dialog completion and any thrown exception report back through postResult.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.recording.AbstractRecordingPlugin
import com.talvoria.app.shared.jsplugin.recording.RecordingRequest
import com.talvoria.app.shared.jsplugin.recording.RecordingResponse
import com.talvoria.nova.ui.components.NGClickRecordingDialog
import com.talvoria.nova.ui.components.NGHoldRecordingDialog

/**
 * 录音插件
 */
class RecordingJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    /**
     * Reports the inner plugin's pluginId rather than a fixed string.
     */
    override val pluginName: String
        get() = plugin.pluginId

    private val plugin = InternalRecordingPlugin(context)

    override fun requiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        // Serializes each response with respToString before passing it to the bridge callback.
        val callbackFn: (JsPluginResponse<RecordingResponse>) -> Unit = { response ->
            callback.onCallBack(plugin.respToString(response))
        }
        // A null payload reaches the shared plugin as an empty string.
        plugin.process(data ?: "", callbackFn)
    }

    class InternalRecordingPlugin(val context: Context) : AbstractRecordingPlugin() {
        /**
         * Built on first use and reused for every later click-mode request; on completion the path
         * is turned into a string and the duration is narrowed with toInt().
         */
        private val clickRecordDialog by lazy {
            NGClickRecordingDialog(context) { path, duration, text ->
                postResult(StatusOr.Success(RecordingResponse(path.toString(), duration.toInt(), text)))
            }
        }
        private val holdRecordingDialog by lazy {
            NGHoldRecordingDialog(context) { path, duration, text ->
                postResult(StatusOr.Success(RecordingResponse(path.toString(), duration.toInt(), text)))
            }
        }

        /**
         * A null request, or a type other than 1 or 2, matches no branch, so no dialog opens and
         * no result is posted.
         */
        override fun nativeProcess(data: RecordingRequest?) {
            try {
                // 1: click to record, 2: hold to record
                when (data?.type) {
                    1 -> {
                        clickRecordDialog.setMaxVoiceDuration(data.timeout).show()
                    }
                    2 -> {
                        holdRecordingDialog.setMaxVoiceDuration(data.timeout).show()
                    }
                }
            } catch (e: Exception) {
                // Failures while configuring or showing a dialog are posted as UNKNOWN errors; a
                // null message becomes the text "null" through toString().
                postResult(StatusOr.Error(e.message.toString(), Failure.UNKNOWN))
            }
        }
    }
}
