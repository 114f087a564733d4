package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.BitmapUtils
import kotlinx.coroutines.launch
import org.json.JSONObject

class EncodeQRCodePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "EncodeQRCode"

    /**
     * When data is null nothing is sent back through the callback; every other path either
     * launches the encoder or reports a parse failure.
     */
    override fun processData(data: String?, callback: CallBackFunction) {
        var qrcode: String = ""
        // Defaults apply when a key is absent or has the wrong type: size 150, and an empty qrcode
        // and centerImage.
        var size: Int = 150
        var iconUrl: String = ""
        var fileName: String = ""
        val result = JSONObject()
        if (data != null) {
            try {
                val json: JSONObject = JSONObject(data)
                try {
                    qrcode = json.getString("qrcode")
                } catch (e: Exception) {
                }
                try {
                    size = json.getInt("size")
                } catch (e: Exception) {
                }
                try {
                    iconUrl = json.getString("centerImage")
                } catch (e: Exception) {
                }
                try {
                    fileName = json.getString("fileName")
                } catch (_: Exception) {
                    // A missing fileName becomes a timestamped name, e.g.
                    // "scan_1700000000000.jpeg", so repeated calls get distinct files.
                    fileName = "scan_" + System.currentTimeMillis() + ".jpeg"
                }
                // The centre image is Base64, bare or as a data URL ("data:image/png;base64,AAAA"),
                // read as saveBase64Image reads its image.
                val centerImage = if (iconUrl.isNotEmpty()) BitmapUtils.base64ImageToBitmap(iconUrl.substringAfter(",")) else null
                // qrCodeBlock returns a function, and the trailing () runs it inside the owner's
                // lifecycle scope.
                owner.lifecycleScope.launch {
                    qrCodeBlock(qrcode, size, context, fileName, result, callback, centerImage)()
                }
            } catch (e: Exception) {
                // Reached when data does not parse as a JSON object (each field's own failure is
                // absorbed above) or its centre image does not decode.
                result.put("isSuccess", false)
                result.put("errorMsg", "解析失败")
                callback.onCallBack(result.toString())
            }
        }
    }
}
