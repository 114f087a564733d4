package com.talvoria.nova.jsplugin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.ui.persondetail.PersonDetailActivity
import org.json.JSONObject

/**
 * Shows a person's contact card: {"hrId": id, "type": "hrid" or "cno", "isShowSendMessage": bool},
 * passed to the person detail screen in its "data" bundle.
 */
class ContactPlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    override fun getIntent(): Intent {
        val json = try {
            JSONObject(data)
        } catch (e: Exception) {
            JSONObject()
        }
        val bundle = Bundle()
        bundle.putString("hrId", json.optString("hrId"))
        bundle.putString("type", json.optString("type", "hrid"))
        bundle.putBoolean("isShowSendMessage", json.optBoolean("isShowSendMessage", true))
        return Intent(context, PersonDetailActivity::class.java).putExtra("data", bundle)
    }
}
