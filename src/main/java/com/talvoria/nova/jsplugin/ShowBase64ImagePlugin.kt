/*
 * Turns a list of base64 images sent by the page into temporary files and opens a previewer on
 * them, starting at the first image. Nothing is answered through the callback, and parse or decode
 * errors are printed and swallowed.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.AlbumTransUtil
import com.talvoria.nova.utils.BitmapUtils
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.saveTempImageFile
import org.json.JSONObject

/**
 * 查看Base64图片插件
 */
class ShowBase64ImagePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName: String
        get() = "ShowBase64ImagePlugin"

    override fun requiredPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        try {
            if (!data.isNullOrEmpty()) {
                val list = JSONObject(data).getJSONArray("base64s")
                // Sized to the array so that index i keeps the order of the incoming base64s.
                val paths = arrayOfNulls<String>(list.length())
                for (i in 0 until list.length()) {
                    // Each entry is passed whole to the decoder, with no data: prefix stripping.
                    val bitmap = BitmapUtils.base64ImageToBitmap(list.getString(i))
                    val path = context.saveTempImageFile(bitmap)
                    // The temp file reference from saveTempImageFile is resolved to an absolute
                    // file path for the previewer.
                    paths[i] = GetRealPath.getFileAbsolutePath(context, path)
                }
                // Index 0 opens the preview on the first image; an empty base64s array still calls
                // previewNetImages with an empty paths array.
                AlbumTransUtil.getInstance().previewNetImages(context, paths, 0)
            }
        } catch (e: Exception) {
            // An exception on any image abandons the whole batch, so no preview opens, even for
            // images already written.
            e.printStackTrace()
        }
    }
}
