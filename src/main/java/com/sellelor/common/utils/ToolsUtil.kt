package com.sellelor.common.utils

import android.os.SystemClock

object ToolsUtil {
    private const val MIN_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    @JvmStatic
    @Synchronized
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0 until MIN_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}
