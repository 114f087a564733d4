/*
 * Builds the Intent that opens a page described by the JSON in data. A "url" type goes to
 * X5WebViewActivity with the url, or to a system chooser for ACTION_VIEW when isOpenBrowser is
 * true. An "html" type hands the markup over through a binder. A JSONException only prints its
 * stack trace, and the intent is returned without extras.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.nova.IRemoteCaller
import com.talvoria.nova.webview.X5WebViewActivity
import org.json.JSONException
import org.json.JSONObject

class BrowserPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) : BasePlugin(data, context, callBackFunction) {
    override fun getIntent(): Intent {
        val intent = Intent()
        try {
            val jsonObject = JSONObject(data)
            val bundle = Bundle()
            intent.setClass(context, X5WebViewActivity::class.java)
            // The exception from getString is ignored, so a missing type stays "url".
            var type: String? = "url"
            try {
                type = jsonObject.getString("type")
            } catch (e: Exception) {
            }

            bundle.putString("type", type)
            // Defaults to false here. The html branch overwrites it with a default of true.
            bundle.putBoolean("key_is_normal",jsonObject.optBoolean("key_is_normal",false))
            if (type.equals("url")) {
                // getString throws when url is absent, which skips putExtras below.
                bundle.putString("url", jsonObject.getString("url"))
                if (jsonObject.optBoolean("isOpenBrowser", false)){//是否调用系统浏览器
                    val viewIntent = Intent()
                    viewIntent.action = Intent.ACTION_VIEW
                    viewIntent.data = Uri.parse(jsonObject.getString("url"))
                    // Returns the chooser straight away, so the bundle built so far is not used.
                    return Intent.createChooser(viewIntent, "请选择浏览器")
                }
            } else if (type.equals("html")) {
                NGLog.debug("BrowserPlugin","")
                // Hands the page's html to the opened web view activity
                bundle.putBinder("binder", object : IRemoteCaller.Stub() {
                    // The html is read from jsonObject on each call rather than being stored in
                    // the bundle.
                    override fun largeContent(): String = jsonObject.optString("html")
                })
                bundle.putBoolean("key_is_normal",jsonObject.optBoolean("key_is_normal",true))
            }
            // Any other type value gets only type and key_is_normal.
            intent.putExtras(bundle)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return intent
    }
}
