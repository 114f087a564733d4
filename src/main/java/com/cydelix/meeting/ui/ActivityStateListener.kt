package com.cydelix.meeting.ui

import com.sellelor.common.base.lifecycle.IAppStateListener

/**
 * App state listener of the meeting screen: the switches between foreground and background reach
 * onBackgroundListener, and the screen reports network changes through onNetworkChanged.
 */
abstract class ActivityStateListener : IAppStateListener {

    override fun onBack() {
        onBackgroundListener(true)
    }

    override fun onFront() {
        onBackgroundListener(false)
    }

    abstract fun onBackgroundListener(background: Boolean)

    open fun onNetworkChanged(networkAvailable: Boolean) {}
}
