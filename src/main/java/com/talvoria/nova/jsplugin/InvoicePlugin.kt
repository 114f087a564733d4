package com.talvoria.nova.jsplugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.nova.ui.scan.ScanQRCodeActivity
import org.json.JSONObject

/**
 * Enters an invoice by scanning its QR code: the scan screen opens, and its result comes back
 * through [onResult] → {isSuccess, data = the QR code's text}.
 */
class InvoicePlugin(data: String?, context: Context?, callBackFunction: CallBackFunction?) :
    BasePlugin(data, context, callBackFunction) {
    override fun getIntent(): Intent = Intent(context, ScanQRCodeActivity::class.java)

    fun onResult(resultCode: Int, result: Intent?) {
        val scanResult = result?.extras?.get("scanResult")?.toString()
        val json = JSONObject()
        if (resultCode == Activity.RESULT_OK && !scanResult.isNullOrEmpty()) {
            json.put("isSuccess", true)
            json.put("data", scanResult)
        } else {
            json.put("isSuccess", false)
            json.put("errorMsg", "取消")
        }
        callBackFunction?.onCallBack(json.toString())
    }
}
