package com.cydelix.meeting.ui

import com.sellelor.common.utils.LogUtil

/**
 * Usage analysis of the meeting: keeps whether the app is in the background and since when, so
 * time spent in the background can be told apart from time in the meeting screen.
 */
object MobSDKAnalyzer {
    private const val TAG = "MobSDKAnalyzer"

    var isBackground: Boolean = false
        private set

    /**
     * When the current foreground or background state began, in ms since the epoch.
     */
    var stateSince: Long = System.currentTimeMillis()
        private set

    fun setBackgroundState(background: Boolean) {
        if (isBackground != background) {
            val now = System.currentTimeMillis()
            LogUtil.i(TAG, "background=$background, previous state lasted ${now - stateSince} ms")
            isBackground = background
            stateSince = now
        }
    }
}
