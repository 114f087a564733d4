package com.talvoria.nova.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports the connected Wi-Fi (null when Wi-Fi is off or not connected): on request through
 * getWIFIMessage, and on every later connection change while the owner lives.
 */
class WIFIManagerUtil(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val onWIFIChange: (WifiInfo?) -> Unit,
) : DefaultLifecycleObserver {

    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The sticky broadcast delivered on registration is the current state, not a change.
            if (isInitialStickyBroadcast) return
            getWIFIMessage()
        }
    }

    private var registered = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun getWIFIMessage() {
        if (!registered) {
            context.registerReceiver(receiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            registered = true
        }
        val info: WifiInfo? = wifiManager.connectionInfo
        if (!wifiManager.isWifiEnabled || info == null || info.networkId == -1) {
            onWIFIChange(null)
        } else {
            onWIFIChange(info)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
        owner.lifecycle.removeObserver(this)
    }
}
