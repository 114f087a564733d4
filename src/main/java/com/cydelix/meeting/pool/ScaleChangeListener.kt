package com.cydelix.meeting.pool

/**
 * Hears the zoom of a shared desktop or whiteboard; 1.0 is unzoomed.
 */
interface ScaleChangeListener {
    fun onScaleChanged(scale: Float)
}
