package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.intsig.scanner.ScannerSDK
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.AbstractJsPlugin
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.SUPPORT_IMAGE_SCANNER_PLUGIN
import com.talvoria.app.shared.jsplugin.imagescanner.SupportImageScannerResponse

/**
 * Tells the page whether document scanning (imageScanner) can be used: only when the scanner SDK
 * accepts the app's auth info, as for the scan option of the upload screen.
 */
class SupportImageScannerJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    val plugin = Plugin(context)
    override val pluginName: String = plugin.pluginId

    override fun processData(data: String?, callback: CallBackFunction) {
        plugin.process(data ?: "") { callback.onCallBack(plugin.respToString(it)) }
    }

    class Plugin(val context: Context) : AbstractJsPlugin<EmptyRequest, SupportImageScannerResponse>(
        SUPPORT_IMAGE_SCANNER_PLUGIN,
        EmptyRequest.serializer(),
        SupportImageScannerResponse.serializer(),
    ) {
        override fun nativeProcess(data: EmptyRequest?) {
            val scannerSDK = ScannerSDK()
            val authResult = scannerSDK.initSDK(context.applicationContext, SCAN_SDK_AUTH_INFO)
            val threadContext = scannerSDK.initThreadContext()
            scannerSDK.destroyContext(threadContext)
            postResult(StatusOr.Success(SupportImageScannerResponse(authResult == 0)))
        }
    }

    companion object {
        /** The app's scanner SDK auth info, as on the upload screen. */
        private const val SCAN_SDK_AUTH_INFO = "SCAN_SDK_AUTH_INFO_PLACEHOLDER"
    }
}
