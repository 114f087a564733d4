/*
 * Connects web-page requests to a physical ID card reader. A JSON string from the bridge goes to
 * the inner plugin's process, and the decoded request reaches nativeProcess. On first use,
 * nativeProcess picks and initialises a reader; on every call it installs a result callback and
 * starts or stops reading. Reader results come back through postResult to the lambda built in
 * processData, which encodes each response with defaultJson for the bridge callback. Lifecycle
 * events stop reading on pause and on destroy, and newIntent passes intents on to the reader.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.defaultJson
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.idcardread.IDCardReaderPlugin
import com.talvoria.app.shared.jsplugin.idcardread.IDCardReaderRequest
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse
import com.talvoria.nova.idcardreader.IdCardReaderInterface
import com.talvoria.nova.idcardreader.QsIdcardReader
import com.talvoria.nova.idcardreader.YfIDcardReader
import kotlinx.serialization.encodeToString

class IdCardReaderJsPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {

    private val plugin = IdCardReadInnerPlugin(context, registry)

    override fun requiredPermissions() = arrayOf(
        Manifest.permission.READ_PHONE_STATE
    )

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Reading is halted whenever the owner pauses, so reading only resumes after startRead is
        // called again.
        stopRead()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestory()
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<ScanIDCardResponse>) -> Unit = {
            callback.onCallBack(defaultJson.encodeToString(it))
        }
        // A null payload is replaced, so process always receives a String.
        plugin.process(data ?: "", callback = callbackFn)
    }

    fun startRead(oneTimeRead: Boolean = true) {
        plugin.startRead(oneTimeRead)
    }

    fun stopRead() {
        plugin.stopRead()
    }

    fun onDestory() {
        plugin.onDestroy()
    }

    fun newIntent(intent: Intent?) {
        plugin.newIntent(intent)
    }

    companion object {
        const val DEVICE = "device"//设备名
        const val DEFAULT_DEVICE = "yufan"//默认设备

        const val PLUGIN_NAME = "AppIdCardReaderProviderPlugin"
        const val METHOD_START_READ = "startRead"
        const val METHOD_STOP_READ = "stopRead"
    }

    override val pluginName = PLUGIN_NAME
    private class IdCardReadInnerPlugin(
        val context: Context,
        val registry: ActivityResultRegistry
    ) :
        IDCardReaderPlugin() {
        /**
         * Stays null until the first nativeProcess call, so startRead, stopRead and newIntent
         * called before then do nothing.
         */
        var idCardReader: IdCardReaderInterface? = null
        override fun nativeProcess(data: IDCardReaderRequest?) {
            NGLog.debug("IdCardReaderJsPlugin", "BandName=${Build.MANUFACTURER}")
            if (idCardReader == null) {
                // HBY devices use the Qs reader, everything else the Yf reader
                idCardReader = if ("HBY" == Build.MANUFACTURER) {
                    QsIdcardReader.INSTANCE
                } else {
                    YfIDcardReader.INSTANCE
                }
                // Initialisation runs once and comes before the null-data check, so even a request
                // without data sets up the reader.
                idCardReader?.init(context)
            }
            if (data == null) {
                Toast.makeText(context, "传递参数错误", Toast.LENGTH_LONG).show()
                return
            }

            // Each request replaces the previous callback; only Success and Error values are
            // forwarded to the page, and any other StatusOr value is dropped.
            idCardReader?.setCallback {
                if (it is StatusOr.Success) {
                    postResult(it)
                } else if (it is StatusOr.Error) {
                    postResult(it)
                }
            }

            // Method names other than startRead and stopRead match no branch and make no reader
            // call.
            when (data.method) {
                METHOD_START_READ -> {
                    startRead(data.readOneTime)
                }
                METHOD_STOP_READ -> {
                    stopRead()
                }
            }
        }


        fun startRead(oneTimeRead: Boolean = true) {
            idCardReader?.startRead(oneTimeRead)
        }

        fun stopRead() {
            idCardReader?.stopRead()
        }

        /**
         * Only stops reading; the reader instance and its callback stay assigned.
         */
        fun onDestroy() {
            idCardReader?.stopRead()
        }

        fun newIntent(intent: Intent?) {
            idCardReader?.newIntent(intent)
        }

    }
}
