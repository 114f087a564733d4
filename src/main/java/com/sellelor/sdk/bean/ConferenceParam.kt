/*
 * Holds the mutable fields that describe one conference request, with nested types for phone
 * attendees and composed rooms. Every field starts at a default, and callers set the fields they
 * need before use.
 */
package com.sellelor.sdk.bean

import java.util.TimeZone

class ConferenceParam {
    var sessionId: String? = null
    var userId: Int? = null
    var siteId: Int? = null
    var eventId: Int? = 0
    var title = ""
    var length: Int = 0
    var startTime: Long = 0L
    /**
     * Defaults to the device's default time zone ID, read once when the object is created.
     */
    var timezone: String? = TimeZone.getDefault().id
    var language = 1
    var email_language = 1
    var joinUrlType = 1
    var eventSource: Int? = null
    var meetingRoom = 0
    var wholeType: Int = 0
    var sv: Int = 2
    var joinLogin: Int = 0
    var importance: Int = 0
    var confNodeType: Int = 0
    var videoConferenceMode: Int = 0
    var allowBox: Int = 1
    var allowLync: Int = 1
    var livePassword: String = ""
    var liveOpenFlag: Int = 0
    var participantsLists: String? = null
    var userListWithoutProduct: ArrayList<Int>? = null
    var phoneAttendList: ArrayList<PhoneAttend>? = null
    var isGnet = 0
    var location = ""
    var isCycle = 0
    var shareUserId: Int = 0
    var summary = ""
    var allowHardVideo = 1
    var multiRoomFlag: Boolean? = null
    /**
     * Starts empty rather than null, so callers can add rooms without creating the list first.
     */
    var composeRoomList = ArrayList<ComposeRoom>()
    var conferenceId: String? = null

    /**
     * Describes one participant reached by phone, where every field is optional and defaults to
     * null.
     */
    data class PhoneAttend(
        val contactId: String? = null,
        val companyName: String? = null,
        val countryCode: String? = null,
        val email: String? = null,
        val name: String? = null,
        val orgName: String? = null,
        val phone: String? = null
    )

    /**
     * Describes one room in a composed meeting, where equipIdList may be null.
     */
    data class ComposeRoom(
        val roomId: Int,
        val isMainRoom: Int,
        val equipIdList: List<Int>? = null
    )
}
