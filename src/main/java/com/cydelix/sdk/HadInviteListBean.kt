package com.cydelix.sdk

/**
 * What an invitation screen is handed: the meeting's phone-call capacity, the people already
 * invited, and the meeting's identifiers.
 */
class HadInviteListBean {
    var totalCount: Int = 0
    var invitedCount: Int = 0
    var attendeeList: List<InvitePhoneBean> = emptyList()
    var pcode: String? = null
    var conferenceId: String? = null
    var tempConferenceId: String? = null
}
