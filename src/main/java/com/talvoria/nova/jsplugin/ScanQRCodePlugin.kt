/*
 * Opens the QR scanning screen and returns its result to the page. Each processData call registers
 * a result launcher under the key scanQRCode and launches the scan activity. The page receives an
 * empty string when no extras come back; otherwise it receives base64 of {"data": scanResult}.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.ui.scan.ScanQRCodeActivity
import org.json.JSONObject

class ScanQRCodePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "ScanQRCodePlugin"
    override fun requiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.CAMERA)
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        val launcher =
            registry.register("scanQRCode", ActivityResultContracts.StartActivityForResult()) {
                // A missing result intent or missing extras is answered with an empty string
                // rather than a JSON object.
                if (it.data == null || it.data?.extras == null) {
                    callback.onCallBack("")
                } else {
                    // When scanResult is absent the value is null, and put then leaves out the
                    // data key, so the encoded object is {}.
                    val resultText = JSONObject().also { ins ->
                        ins.put("data", it.data?.extras?.get("scanResult"))
                    }
                    callback.onCallBack(resultText.toString().toBase64())
                }
            }
        launcher.launch(Intent(context, ScanQRCodeActivity::class.java))
    }
}
