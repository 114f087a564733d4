package com.talvoria.nova.jsplugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

/**
 * Opens the dialer with the number filled in ({"phone": number}); the user places the call, so no
 * call permission is needed.
 */
class RingUpPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    override fun getIntent(): Intent {
        val phone = try {
            JSONObject(data).optString("phone")
        } catch (e: Exception) {
            ""
        }
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    }
}
