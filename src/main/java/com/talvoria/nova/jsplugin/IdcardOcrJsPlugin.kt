/*
 * Opens a camera screen for ID card OCR when the web page asks, and returns the recognised fields
 * as JSON. Each request first initialises the OCR SDK's access token from a license file. Only if
 * that succeeds does it register an activity-result handler and start CameraActivity for the card
 * front. The handler decodes the scanResult extra into a ScanIDCardResponse, posts it through
 * postResult to the callback made in processData, and records a tracking event.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardPlugin
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardRequest
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse
import com.talvoria.app.shared.service.EventTrackingService
import com.talvoria.nova.ui.idcardocr.CameraActivity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.java.KoinJavaComponent

class IdcardOcrJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    private val plugin = IdcardOcrPlugin(context, registry)
    override val pluginName = plugin.pluginId

    override fun requiredPermissions() = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<ScanIDCardResponse>) -> Unit = {
            callback.onCallBack(defaultJson.encodeToString(it))
        }
        plugin.process(data ?: "", callback = callbackFn)
    }

    private class IdcardOcrPlugin(
        val context: Context,
        val registry: ActivityResultRegistry
    ) : ScanIDCardPlugin() {
        /**
         * Resolved lazily from Koin on first use, which happens only in the scan result handler.
         */
        private val eventTrackingService: EventTrackingService by KoinJavaComponent.inject(EventTrackingService::class.java)

        /**
         * The request contents are not read; every call starts token setup and, if that succeeds,
         * a new scan.
         */
        override fun nativeProcess(data: ScanIDCardRequest?) {
            initAccessTokenLicenseFile()
        }

        private fun initAccessTokenLicenseFile() {
            // Token init is asynchronous, and the camera opens only from onResult. On failure the
            // user sees the error code toast, and JS receives it as the error.
            OCR.getInstance(context).initAccessToken(object :
                OnResultListener<AccessToken> {
                override fun onResult(accessToken: AccessToken) {
                    // 调用成功，返回AccessToken对象
                    val token: String = accessToken.getAccessToken()
                    gotoIdCardScanPageFront()
                }

                override fun onError(error: OCRError) {
                    // 调用失败，返回OCRError子类SDKError对象
                    Toast.makeText(context, error.getErrorCode().toString(), Toast.LENGTH_LONG).show()
                    // Failure.FORBIDDEN is used for every token error, with the SDK error code as
                    // the message.
                    postResult(StatusOr.Error(error.getErrorCode().toString(), Failure.FORBIDDEN))
                }
            }, "ocr-aip.license", context.applicationContext)

        }

        private fun gotoIdCardScanPageFront() {
            val intent = Intent(context, CameraActivity::class.java)
            // The extra asks for the card front; this plugin never starts a back-side scan.
            intent.putExtra("contentType", "IDCardFront")
            // Kept so the result lambda can reach postResult and the tracking service of this
            // inner plugin.
            val plugin = this
            // Registration happens on each scan under the same key, right before the launch.
            val launch = registry.register(
                "scanIDCard",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.data != null && result.data?.extras != null) {
                    val json = result.data?.extras?.get("scanResult") as? String
                    // A missing or non-String scanResult is skipped without a response, yet the
                    // tracking event below still fires.
                    json?.let {
                        val resp =
                            defaultJson.decodeFromString<ScanIDCardResponse>(it)
                        plugin.postResult(StatusOr.Success(resp))
                    }
                    plugin.eventTrackingService.staticInterface(
                        "BdLocation",
                        "1_4_4",
                        "IdcardOcrJsPlugin",
                        ""
                    )
                }

            }

            launch.launch(intent)
        }

    }

}
