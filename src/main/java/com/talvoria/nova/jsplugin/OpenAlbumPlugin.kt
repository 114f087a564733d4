package com.talvoria.nova.jsplugin

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.GetRealPath
import org.json.JSONObject

class OpenAlbumPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {

    private val imageUri = MutableLiveData<Uri>()

    override val pluginName = "OpenAlbumPlugin"

    override fun requiredPermissions(): Array<String> =
        arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Starts as a no-op, so a result that arrives before any request is dropped.
     */
    private var callback: CallBackFunction = CallBackFunction {}


    override fun onCreate(owner: LifecycleOwner) {
        imageUri.observe(owner) { uri ->
            val jsonObject = org.json.JSONObject()
            // A cancelled pick gives a null URI, reported as isSuccess false with an empty
            // imageURL.
            if (uri == null) {
                jsonObject.put("isSuccess", false)
                jsonObject.put("imageURL", "")
            } else {
                jsonObject.put("isSuccess", true)
                jsonObject.put("imageURL", GetRealPath.getFileAbsolutePath(context, uri))
            }
            callback.onCallBack(jsonObject.toString())
        }
    }

    private val openAlbumLauncher = this.registry.register("openAlbum", ActivityResultContracts.GetContent()) {
        // The value is set directly because activity result callbacks are delivered on the main
        // thread.
        imageUri.value = it
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        // Only the latest callback is kept; an earlier request still waiting gets no reply.
        this.callback = callback
        openAlbumLauncher.launch("image/*")
    }
}
