package com.talvoria.nova.jsplugin

import android.content.Context
import android.graphics.Bitmap
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.king.zxing.util.CodeUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The work of one encodeQRCode call: draws [qrcode] as a [size]-pixel QR image (at error correction
 * level H, with [centerImage], if any, in its middle), writes it as a JPEG named [fileName] under
 * the app's "qrcode" files directory, and answers the page through [callback] with [result]
 * holding isSuccess and the file's path, or isSuccess false and errorMsg.
 */
internal fun qrCodeBlock(
    qrcode: String,
    size: Int,
    context: Context,
    fileName: String,
    result: JSONObject,
    callback: CallBackFunction,
    centerImage: Bitmap? = null,
): suspend () -> Unit = {
    val path = withContext(Dispatchers.IO) {
        try {
            val bitmap = CodeUtils.createQRCode(qrcode, size, centerImage) ?: return@withContext null
            val dir = context.getExternalFilesDir("qrcode") ?: File(context.filesDir, "qrcode")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    if (path != null) {
        result.put("isSuccess", true)
        result.put("filePath", path)
    } else {
        result.put("isSuccess", false)
        result.put("errorMsg", "生成失败")
    }
    callback.onCallBack(result.toString())
}
