/*
 * Mutable request carrying conference, user, language and version context for a meeting query. It
 * can be built empty and filled through setters, or set all at once through the secondary
 * constructor.
 */
package com.cydelix.data

class MeetingInfoReq() {
    var appId: Int = "6".toInt()
    var conferenceId: String? = null
    var tempConferenceId: String? = null    //临时会议Id
    var memberState: Int = 0 // 会议成员状态 int (0：非参会人员，  1：参会人员)
    var userId: Int = 0 // 带有身份的login用户的userId
    var tempUserId: String? = null // 临时用户id
    var language: String? = null
    var pcode: String? = null
    /**
     * Defaults to an empty string, unlike the other optional strings, which default to null.
     */
    var name: String? = ""
    var version: Int = 0
    /**
     * Sent as an Int flag, 1 or 0, rather than a Boolean.
     */
    var createliveUser: Int = 0

    /**
     * Delegates to the no-arg constructor first, then overwrites every field; createLiveUser true
     * gives createliveUser 1, and the default false gives 0.
     */
    constructor(
        appId: Int,
        conferenceId: String?,
        tempConferenceId: String?,
        userId: Int,
        tempUserId: String?,
        name: String?,
        memberState: Int,
        pcode: String?,
        language: String?,
        version: Int,
        createLiveUser: Boolean = false
    ) : this() {
        this.appId = appId
        this.conferenceId = conferenceId
        this.tempConferenceId = tempConferenceId
        this.tempUserId = tempUserId
        this.memberState = memberState
        this.pcode = pcode
        this.userId = userId
        this.name = name
        this.language = language
        this.version = version
        this.createliveUser = if (createLiveUser) 1 else 0
    }
}
