/*
 * Reads count from the page's JSON and passes it, with the injected log, to NGPush.setBadge. It
 * then answers isSuccess true; the answer does not say whether the launcher showed the badge.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.log.AliyunLog
import com.talvoria.nova.push.NGPush
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Sets the app's launcher badge: {"count": n} → {isSuccess}. Launchers that take no badge
 * (see NGPush.setBadge) leave it unchanged.
 */
class UpdateBadgerPlugin(context: Context, registry: ActivityResultRegistry) :
    BaseJsPlugin(context, registry) {
    override val pluginName = "UpdateBadgerPlugin"

    private val aliyunLog: AliyunLog by KoinJavaComponent.inject(AliyunLog::class.java)

    override fun processData(data: String?, callback: CallBackFunction) {
        val result = JSONObject()
        val count = try {
            // A null payload, text that is not JSON, a missing count or a non-numeric value all
            // throw here. The call then ends with a parse failure before setBadge runs.
            JSONObject(data ?: "").getInt("count")
        } catch (e: Exception) {
            callback.onCallBack(result.put("isSuccess", false).put("errorMsg", "解析失败").toString())
            return
        }
        NGPush.setBadge(context, count, aliyunLog)
        callback.onCallBack(result.put("isSuccess", true).toString())
    }
}
