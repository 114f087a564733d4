package com.cydelix.meeting.pool.desktop

/**
 * Events of a shared desktop being viewed and annotated.
 */
interface DesktopEventsObserver {
    fun onDesktopViewStart()

    fun onAnnotationStarted()

    fun onAnnotationStopped()
}
