package com.cydelix.common.permission

import android.content.Context

/**
 * Events of a floating meeting window: a tap on it, and the user entering or leaving the waiting
 * room while it shows.
 */
interface IFloatWindowCallback {
    fun viewClick(context: Context?)

    fun onWaitingRoom(flag: Boolean)
}
