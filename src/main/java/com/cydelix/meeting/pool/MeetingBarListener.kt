package com.cydelix.meeting.pool

/**
 * Hears when the meeting's tool bars are shown or hidden.
 */
interface MeetingBarListener {
    fun onBarVisibleChanged(visible: Boolean)
}
