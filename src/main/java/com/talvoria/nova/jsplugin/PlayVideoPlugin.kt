package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

class PlayVideoPlugin(context: Context, registry: ActivityResultRegistry) : BaseJsPlugin(context, registry) {
    override val pluginName = "PlayVideo"

    override fun requiredPermissions(): Array<String> {
        return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        data?.also {
            // Bad JSON, a missing url key, or no app able to take the intent all throw. The catch
            // ignores them, so nothing is shown and the callback is not used.
            try {
                val params = JSONObject(it)
                val path = params.getString("url")
                val intent = Intent(Intent.ACTION_VIEW)
                // The string is parsed as given, so both web and local URIs pass through
                // unchanged.
                val uri = Uri.parse(path)
                intent.setDataAndType(uri, "video/*")
                context.startActivity(intent)
            } catch (ex: Exception) {
            }
        }
    }
}
