/*
 * Saves a base64 image sent from JavaScript into the device's system album and reports success or
 * failure back to the page. processData serializes responses through the inner Plugin. Plugin's
 * nativeProcess decodes and saves the image inside a coroutine on the owner's lifecycle scope.
 * onCreate must run before a request arrives, because it sets that owner; while the owner is null,
 * a request is dropped with no result.
 */
package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.savebase64image.AbstractSaveBase64ImagePlugin
import com.talvoria.app.shared.jsplugin.savebase64image.SaveBase64ImageRequest
import com.talvoria.app.shared.jsplugin.savebase64image.SaveBase64ImageResponse
import com.talvoria.nova.utils.BitmapUtils
import com.talvoria.nova.utils.saveBitmapIntoSystemAlbum
import kotlinx.coroutines.launch

/**
 * 保存Base64图片插件
 */
class SaveBase64ImagePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    private val plugin = Plugin(context, registry)
    override val pluginName: String
        get() = plugin.pluginId

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Hands the lifecycle owner to the inner plugin; nativeProcess cannot launch its work
        // until this has run.
        plugin.owner = owner
    }

    override fun requiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        val callbackFn: (JsPluginResponse<SaveBase64ImageResponse>) -> Unit = { response ->
            callback.onCallBack(plugin.respToString(response))
        }
        plugin.process(data ?: "", callbackFn)
    }

    class Plugin(val context: Context, val registry: ActivityResultRegistry) : AbstractSaveBase64ImagePlugin() {
        var owner: LifecycleOwner? = null

        override fun nativeProcess(data: SaveBase64ImageRequest?) {
            // A null request, a null image or an empty image posts no result at all.
            data?.image?.let { image ->
                if (image.isNotEmpty())
                    owner?.lifecycleScope?.launch{
                        // A data URI such as data:image/png;base64,AAAA is split on commas, and
                        // only the part after the first comma is decoded; a bare base64 string is
                        // decoded as is.
                        val bitmap = if (image.startsWith("data:")) {
                            val base64 = image.split(",")
                            BitmapUtils.base64ImageToBitmap(base64[1])
                        } else {
                            BitmapUtils.base64ImageToBitmap(image)
                        }
                        // A null return from saveBitmapIntoSystemAlbum counts as failure and is
                        // reported as an UNKNOWN error.
                        if (context.saveBitmapIntoSystemAlbum(bitmap) != null) {
                            postResult(StatusOr.Success(SaveBase64ImageResponse(true, "")))
                        } else {
                            postResult(StatusOr.Error("保存失败", Failure.UNKNOWN))
                        }
                    }
            }
        }
    }
}
