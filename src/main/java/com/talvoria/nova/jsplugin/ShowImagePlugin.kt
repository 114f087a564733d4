/*
 * Parses the page's JSON and copies the urls array into a string array. It hands that array and
 * the start index to AlbumTransUtil's viewer, then answers at once, without waiting for the viewer
 * to close.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.utils.AlbumTransUtil
import org.json.JSONObject

/**
 * Shows images full screen: {"urls": [paths or URLs], "index": first shown} → {isSuccess}.
 */
class ShowImagePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "ShowImagePlugin"

    override fun processData(data: String?, callback: CallBackFunction) {
        val result = JSONObject()
        try {
            val json = JSONObject(data ?: "")
            val list = json.getJSONArray("urls")
            // A null payload, unparsable text, a missing urls key or a null entry all throw, and
            // every one of them ends in the parse-failure answer.
            val urls = Array(list.length()) { list.getString(it) }
            if (urls.isEmpty()) {
                result.put("isSuccess", false).put("errorMsg", "没有图片")
            } else {
                // index defaults to 0 when it is absent or not a number. It is passed on as given,
                // without being limited to the array's size.
                AlbumTransUtil.getInstance().previewNetImages(context, urls, json.optInt("index", 0))
                result.put("isSuccess", true)
            }
        } catch (e: Exception) {
            result.put("isSuccess", false).put("errorMsg", "解析失败")
        }
        callback.onCallBack(result.toString())
    }
}
