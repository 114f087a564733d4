/*
 * Request identifying an invitee by usmUserId within a conference; tempConferenceId defaults to
 * empty.
 */
package com.cydelix.data

data class MeetingInviteeInfoReq(
    val usmUserId: Long,
    val conferenceId: String,
    val tempConferenceId: String? = ""
)
