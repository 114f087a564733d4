/*
 * A process-wide singleton that, on first access, registers one broadcast receiver on the
 * application context for screen-on and screen-off intents and passes each event to every
 * registered ScreenStateListener. Listeners sit in a copy-on-write list, so the receiver's loops
 * walk a snapshot and may run while listeners are added or removed. The object also stores a
 * network status value written through setNetWorkStatus. release unregisters the receiver when
 * mReceiverTag is set and drops all listeners.
 */
package com.cydelix.service.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Description: 屏幕状态监听器
 */
object ScreenObserver {
    private const val TAG = "ScreenObserver"
    /**
     * The one receiver instance, used both to register and to unregister.
     */
    private val mScreenReceiver = ScreenBroadcastReceiver()
    /**屏幕状态监听*/
    private val mScreenStateListenerList = CopyOnWriteArrayList<ScreenStateListener>()
    /**
     * Checked before registering in startScreenBroadcastReceiver and before unregistering in
     * release; starts false.
     */
    private var mReceiverTag = false
    /**
     * Stays null when the lookup in init throws NoSuchMethodException.
     */
    private var mReflectScreenState: Method? = null

    /**
     * Runs once, on first use of the object, so the receiver is registered before any listener can
     * be added.
     */
    init {
        try {
            mReflectScreenState = PowerManager::class.java.getMethod("isScreenOn")
        } catch (e: NoSuchMethodException) {
            LogUtil.d(TAG, "API < 7,$e")
        }
        startScreenBroadcastReceiver()
    }

    fun addScreenStateListener(listener: ScreenStateListener) {
        // The contains check keeps a listener at most once, so it gets one callback per event.
        if (!mScreenStateListenerList.contains(listener)) {
            mScreenStateListenerList.add(listener)
        }
    }

    /**
     * Removing a listener that is not present does nothing.
     */
    fun removeScreenStateListener(listener: ScreenStateListener) {
        if (mScreenStateListenerList.contains(listener)) {
            mScreenStateListenerList.remove(listener)
        }
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver : BroadcastReceiver() {
        /**
         * Any action other than screen on or off is ignored; listeners are called in the order
         * they were added.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_ON == action) {
                for (listener in mScreenStateListenerList) {
                    listener.onScreenOn()
                }
            } else if (Intent.ACTION_SCREEN_OFF == action) {
                for (listener in mScreenStateListenerList) {
                    listener.onScreenOff()
                }
            }
        }
    }

    private fun startScreenBroadcastReceiver() {
        if (!mReceiverTag) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            // Registered in code on the application context, so it is not tied to any Activity's
            // lifetime.
            TangSdkApp.appContext.registerReceiver(mScreenReceiver, filter)
        }

    }

    /**
     * Last network state the meeting screen reported: 0 lost, 1 available.
     */
    var networkStatus = 1
        private set

    /**
     * Any Int is stored as given, with no check against 0 or 1.
     */
    fun setNetWorkStatus(status: Int) {
        networkStatus = status
    }

    /**
     * Listeners are cleared whether or not the receiver is unregistered.
     */
    fun release() {
        if (mReceiverTag) {
            TangSdkApp.appContext.unregisterReceiver(mScreenReceiver)
        }
        mScreenStateListenerList.clear()
    }

    interface ScreenStateListener {
        /**屏幕开*/
        fun onScreenOn()

        /**屏幕关*/
        fun onScreenOff()
    }
}
