package com.cydelix.data

/**
 * Body of stopConference: ends the user's other running conference before joining again.
 */
data class StopMeetingRequest(
    val userId: Long,
    val tempConferenceId: String,
    val pcode: String
)
