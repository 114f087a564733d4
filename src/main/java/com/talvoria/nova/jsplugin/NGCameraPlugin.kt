/*
 * Opens a camera screen for the web page and replies with absolute paths of the photos taken.
 * processData stores the callback, copies four options from the request JSON into a Bundle and
 * launches the registered contract. The returned URIs are resolved to file paths and posted to a
 * LiveData. The observer added in onCreate turns that list into a JSON reply with urls and
 * isSuccess. onCreate must run before a result arrives, and processData must run before the
 * observer fires, since the callback is lateinit.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.activityresult.NGCameraActivityContract
import com.talvoria.nova.utils.GetRealPath
import org.json.JSONArray
import org.json.JSONObject

class NGCameraPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {

    private val pictures = MutableLiveData<List<String>>()

    /**
     * Holds the callback of the latest request; a later request replaces it.
     */
    private lateinit var callback: CallBackFunction
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        pictures.observe(owner) {
            // A null or empty list sends nothing, so the page gets no reply when no photo comes
            // back.
            if (!it.isNullOrEmpty()) {
                val imageData = JSONObject()
                    .put("urls", JSONArray(it))
                    .put("isSuccess", true)
                callback.onCallBack(imageData.toString())
            }
        }
    }

    /**
     * Registered under the key "takePhotos" when the plugin is constructed.
     */
    private val ngCameraResult =
        this.registry.register("takePhotos", NGCameraActivityContract()) {
            if (!it.isNullOrEmpty()) {
                val list = mutableListOf<String>()
                it.forEach { uri ->
                    list.add(GetRealPath.getFileAbsolutePath(context, uri))
                }
                pictures.postValue(list)
            }
        }

    override fun processData(data: String?, callback: CallBackFunction) {
        this.callback = callback
        val bundle = Bundle()
        // If the text is not a JSON object, the error is only printed and the camera opens with an
        // empty Bundle; missing keys default to false or an empty watermark.
        data?.let {
            try {
                val json = JSONObject(data)
                val isOrigin = json.optBoolean("isOrigin", false)
                val isFlashOn = json.optBoolean("isFlashOn", false)
                val isFront = json.optBoolean("isFront", false)
                val waterMark = json.optString("waterMark", "")
                bundle.putBoolean("isOrigin", isOrigin)
                bundle.putBoolean("isFlashOn", isFlashOn)
                bundle.putBoolean("isFront", isFront)
                bundle.putString("waterMark", waterMark)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null request also launches, with an empty Bundle.
        ngCameraResult.launch(bundle)
    }

    override val pluginName = "NGCameraPlugin"
}
