/*
 * Runs a document image scanner for the web page and reports back the saved file path. The
 * activity-result launcher is registered when the inner plugin is built. nativeProcess then starts
 * ImageScannerActivity, and the registered handler turns the returned intent into a success or an
 * error. That result goes through postResult to the callback made in processData.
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
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.imagescanner.ImageScannerPlugin
import com.talvoria.app.shared.jsplugin.imagescanner.ImageScannerResponse
import com.talvoria.nova.ui.scan.ImageScannerActivity
import kotlinx.serialization.encodeToString

/**
 * pluginName defaults to imageScanner, but a caller can pass another name.
 */
class ImageScannerJsPlugin(context: Context, registry: ActivityResultRegistry,override val pluginName:String = "imageScanner") :
        BaseJsPlugin(context, registry) {
    private val plugin = ImageScannerJsPluginInner(context, registry)
    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<ImageScannerResponse>) -> Unit = {
            callback.onCallBack(defaultJson.encodeToString(it))
        }
        plugin.process(data ?: "", callback = callbackFn)

    }

    fun getPlugin() = plugin


    class ImageScannerJsPluginInner(val context: Context, registry: ActivityResultRegistry) :
            ImageScannerPlugin() {
        private val resultContracts = ActivityResultContracts.StartActivityForResult()
        /**
         * Registered at construction under the fixed key imageScanner, so the launcher exists
         * before any request arrives.
         */
        private val imageScannerLaunch = registry.register(
                "imageScanner",
                resultContracts
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val path = result.data?.getStringExtra("path")
                if (path != null) {
                    postResult(StatusOr.Success(ImageScannerResponse(path)))
                } else {
                    postResult(StatusOr.Error("获取地址错误", Failure.UNKNOWN))
                }
            } else {
                // The scanner's refusal (extra "error") goes to the page as is; otherwise cancelled.
                postResult(StatusOr.Error(result.data?.getStringExtra("error") ?: "取消", Failure.UNKNOWN))
            }
        }

        /**
         * The request carries no fields, and each call opens the scanner again.
         */
        override fun nativeProcess(data: EmptyRequest?) {
            imageScannerLaunch.launch(Intent(context, ImageScannerActivity::class.java))

        }
    }


}
