/*
 * Mutable holder for the settings of a conference request, with a default for every field. Callers
 * build one and then overwrite the properties they need.
 */
package com.sellelor.sdk.conf.data

import java.util.TimeZone

class ConfReqInfo {
    var startTime: Long = 0
    var length: Int = 0
    /**
     * This runs once per instance, so it keeps the JVM's default time zone ID from the moment of
     * construction, not from when the object is later read.
     */
    var timezone: String? = TimeZone.getDefault().id
    var title: String = ""
    var conferenceId: String? = null
    var confNodeType: Int = 0
    var wholeType: Int = 0
    var importance: Int = 0
    var userId: Int? = null
    var shareUserId: Int = 0
    var siteId: Int? = null
    var participantsLists: String? = null
    var phoneAttendList: ArrayList<PhoneAttend>? = null
    var eventSource: Int? = null
    var eventId: Int? = 0
    var language: Int = 1
    var email_language:Int = 1
    var isCycle: Int = 0
    var joinLogin: Int = 0
    var joinUrlType: Int = 1
    var location: String = ""
    var summary: String = ""
    var sv: Int = 2
    var allowBox: Int = 1
    var allowHardVideo: Int = 1
    var allowLync: Int = 1
    var meetingRoom: Int = 0
    var multiRoomFlag: Boolean? = null
    /**
     * Starts as an empty list rather than null, so callers can add rooms without a null check.
     */
    var composeRoomList: ArrayList<ComposeRoom> = arrayListOf()
    var livePassword: String = ""
    var liveOpenFlag: Int = 0
    var sessionId: String? = null
    var isGnet: Int = 0
    var videoConferenceMode: Int = 0
    var userListWithoutProduct: ArrayList<Int>? = null
}
