/*
 * Sends in-app broadcasts and registers receivers through LocalBroadcastManager for the
 * Application held by BaseContextHolder. BaseContextHolder.initContext must therefore have run
 * first. Intents stay inside this process, and each receiver should be unregistered with the same
 * instance.
 */
package com.sellelor.common.baselib.util

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.JvmStatic

object BroadcastUtil {
    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(BaseContextHolder.getContext()).sendBroadcast(intent)
    }

    @JvmStatic
    fun registerReceiver(receiver:BroadcastReceiver,filter: IntentFilter) {
        LocalBroadcastManager.getInstance(BaseContextHolder.getContext()).registerReceiver(receiver,filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver:BroadcastReceiver) {
        LocalBroadcastManager.getInstance(BaseContextHolder.getContext()).unregisterReceiver(receiver)
    }
}
