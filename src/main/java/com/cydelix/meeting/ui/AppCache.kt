package com.cydelix.meeting.ui

/**
 * Process-wide state of the meeting screen.
 */
object AppCache {
    /**
     * True while the meeting screen's app is in the foreground.
     */
    @Volatile
    var isMeetingForeground: Boolean = true
}
