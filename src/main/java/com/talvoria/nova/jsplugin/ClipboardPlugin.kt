/*
 * Copies the "value" text from the page's JSON to the system clipboard, shows a toast on success,
 * and answers the page with whether the copy worked.
 */
package com.talvoria.nova.jsplugin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

/**
 * Copies {"value": text} to the clipboard → {isSuccess}.
 */
class ClipboardPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    fun copy() {
        val result = JSONObject()
        try {
            // Null or malformed data, or a missing "value" key, throws here and lands in the
            // catch, so no clip is set and no toast appears.
            val text = JSONObject(data).getString("value")
            // A null context also throws here and is reported as a failure.
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.setPrimaryClip(ClipData.newPlainText(null, text))
            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
            result.put("isSuccess", true)
        } catch (e: Exception) {
            result.put("isSuccess", false)
            result.put("errorMsg", "复制失败")
        }
        // Sent on both paths, with errorMsg added only after a failure; if there is no callback,
        // the page gets no answer.
        callBackFunction?.onCallBack(result.toString())
    }
}
