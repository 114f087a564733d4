/*
 * Immutable request to create a live user; clientType defaults to 6.
 */
package com.cydelix.data

data class CreateLiveUserReq(
    val userId: Long = 0,
    val conferenceId: String = "",//会议id
    val tempConferenceId: String = "",
    val tempUserId: String = "",
    val clientType: Int = 6,
    val name: String = ""

)
