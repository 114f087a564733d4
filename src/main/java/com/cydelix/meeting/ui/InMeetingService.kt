package com.cydelix.meeting.ui

/**
 * Meeting states as the meeting screen reports them.
 */
object InMeetingService {
    /** not in a meeting: quit, or the connection is lost */
    const val MEETING_STATUS_IDLE = 0

    /** in the meeting and connected */
    const val MEETING_STATUS_INMEETING = 1
}
