package com.cydelix.projection

/**
 * What the casting screen is told: the box ended the cast, and the meeting has been released.
 */
interface ProjectionStateCallback {
    fun onBoxQuit()

    fun onReleased()
}
