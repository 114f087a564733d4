package com.cydelix.data

/**
 * Roll-call state for this attendee: status "1" while the roll call is open, isSign 1 once signed,
 * and the server's current time.
 */
class AttendeeSignResp {
    var status: String? = null
    var isSign: Int = 0
    var currentTime: Long = 0
}
