package com.cydelix.meeting.pool

/**
 * The media count of the pool before and after a change.
 */
class MediaCountChange {
    var oldSize: Int = 0
    var newSize: Int = 0
}
