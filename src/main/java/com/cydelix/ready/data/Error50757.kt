package com.cydelix.ready.data

/**
 * Fields for error code 50757; stays null unless set.
 */
class Error50757 {
    //会议ID
    var conferenceId: String? = null
}
