package com.talvoria.nova.jsplugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

/**
 * Opens a messaging app addressed to {"phone": number} with {"content": text} as the message; the
 * user sends it.
 */
class SendSMSPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    override fun getIntent(): Intent {
        val json = try {
            JSONObject(data)
        } catch (e: Exception) {
            JSONObject()
        }
        return Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + json.optString("phone")))
            .putExtra("sms_body", json.optString("content"))
    }
}
