/*
 * Parses a JavaScript routing request into a module resource URL and keeps it in public fields,
 * together with two page-opening flags, for other code to read. The URL is built from the module
 * name, an optional base64-encoded push payload and the env value. Nothing is sent back through
 * the callback.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.toBase64
import com.talvoria.nova.base.TAG
import com.talvoria.nova.utils.ModelCardUtils
import org.json.JSONObject

class RouteToModulePlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "RouteToModulePlugin"

    /**
     * Overwritten by each processData call; on a parse failure url is cleared, while the two flags
     * keep whatever was set before the failure.
     */
    var url = ""
    var isNormal = false
    var isOpenNewPage = true

    override fun processData(data: String?, callback: CallBackFunction) {
        // Null or empty input returns early and leaves the previous call's url and flags
        // unchanged.
        if (data.isNullOrEmpty()) {
            return
        }
        NGLog.debug(TAG, "data=$data")
        try {
            val jo = JSONObject(data)
            val env = jo.optString("env", "")
            // getString throws when module is missing, which lands in the catch and clears url.
            val moduleName = jo.getString("module")
            val params = jo.opt("params")
            // Only an object params produces a push payload; an array, a string or an absent value
            // is ignored.
            val json = if (params is JSONObject) params else null
            isNormal = jo.optBoolean("isNormal", false)
            isOpenNewPage = jo.optBoolean("isOpenNewPage", true)
            url = if (json != null) {
                // Wraps params as {"data": params} and appends it, base64-encoded, as the pushdata
                // query parameter.
                val newJson = JSONObject().also { ins ->
                    ins.putOpt("data", json)
                }
                val pushData = "&pushdata=" + newJson.toString().toBase64()
                ModelCardUtils.getModuleResourceUrl(moduleName) + pushData
            } else
                ModelCardUtils.getModuleResourceUrl(moduleName)
            // env is always appended, as an empty value when the key is missing; for example, env
            // "test" adds &env=test.
            url += "&env=$env"
        } catch (e: Exception) {
            e.printStackTrace()
            url = ""
        }
    }
}
