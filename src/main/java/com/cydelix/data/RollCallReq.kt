/*
 * Mutable request whose fields all start null until assigned.
 */
package com.cydelix.data

class RollCallReq {
    var attendeeSign: AttendeeSign? = null
    var tempConferenceId:String? = null
    var openRollcallTime: String? = null
    var conferenceId: String? = null
    var userId: String? = null

    /**
     * Replaces any previous attendeeSign; null arguments pass straight to AttendeeSign.
     */
    fun setAttendeeSign(tempUserId: String?, email: String?, mobile: String?) {
        attendeeSign = AttendeeSign(tempUserId, email, mobile)
    }

}
