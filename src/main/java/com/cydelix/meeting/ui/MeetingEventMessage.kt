package com.cydelix.meeting.ui

import android.content.Intent

/**
 * Event posted on the EventBus by the meeting screen; the intent carries the event's extras.
 */
class MeetingEventMessage(val type: Int, val intent: Intent) {
    companion object {
        /** the network is usable again */
        const val EVENT_NETWORK_CHANGE = 1
    }
}
