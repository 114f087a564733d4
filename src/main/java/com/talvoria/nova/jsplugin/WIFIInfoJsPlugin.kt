/*
 * Exposes the current Wi-Fi state to the JavaScript bridge. Each bridge request goes to an inner
 * WIFIInfoPlugin, whose nativeProcess asks a WIFIManagerUtil for the Wi-Fi message. That utility
 * reports back through onWIFIChange, which posts a WIFIInfoResponse with the enabled flag and,
 * when present, the connection details. The utility is built in onCreate, so onCreate must run
 * before any request is processed.
 */
package com.talvoria.nova.jsplugin

import android.content.Context
import android.net.wifi.WifiManager
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.jsplugin.EmptyRequest
import com.talvoria.app.shared.jsplugin.JsPluginResponse
import com.talvoria.app.shared.jsplugin.wifi.AbstractWIFIInfoPlugin
import com.talvoria.app.shared.jsplugin.wifi.WIFIInfo
import com.talvoria.app.shared.jsplugin.wifi.WIFIInfoResponse
import com.talvoria.nova.utils.WIFIManagerUtil

class WIFIInfoJsPlugin(context: Context, activityResultRegistry: ActivityResultRegistry) :
    BaseJsPlugin(context, activityResultRegistry) {
    private val plugin = WIFIInfoPlugin(context)
    /**
     * The bridge name comes from the inner plugin's id, so the two always match.
     */
    override val pluginName: String = plugin.pluginId

    class WIFIInfoPlugin(val context: Context) : AbstractWIFIInfoPlugin() {

        /**
         * Set only by setLifecycleOwner; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mWIFIManagerUtil: WIFIManagerUtil

        /**
         * Each call replaces the utility with a new one bound to the given owner.
         */
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
            mWIFIManagerUtil =
                WIFIManagerUtil(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    onWIFIChange = { wifiInfo ->
                        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

                        if (wifiInfo == null) {
                            // A null wifiInfo is still reported as success, carrying the enabled
                            // flag and no details.
                            postResult(
                                StatusOr.Success(
                                    WIFIInfoResponse(
                                        wm.isWifiEnabled, null
                                    )
                                )
                            )
                        } else {
                            val info = WIFIInfo(
                                wifiInfo.bssid,
                                wifiInfo.ssid,
                                wifiInfo.ipAddress,
                                wifiInfo.macAddress,
                                wifiInfo.networkId,
                                wifiInfo.linkSpeed,
                                wifiInfo.rssi
                            )
                            postResult(StatusOr.Success(WIFIInfoResponse(wm.isWifiEnabled, info)))
                        }
                    })
        }

        override fun nativeProcess(data: EmptyRequest?) {
            mWIFIManagerUtil.getWIFIMessage()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Creates the inner plugin's utility, which later requests depend on.
        plugin.setLifecycleOwner(owner)
    }

    override fun processData(data: String?, callback: CallBackFunction) {
        // Sends the plugin's response back to the JS side
        val callbackFn: (JsPluginResponse<WIFIInfoResponse>) -> Unit = { response ->
            callback.onCallBack(toJson(response))
        }
        // A null payload is passed on as an empty string, and each response is turned into JSON
        // before it reaches the JS callback.
        plugin.process(data ?: "", callbackFn)
    }
}
