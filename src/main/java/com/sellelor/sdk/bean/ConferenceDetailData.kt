/*
 * Holds the details of one meeting as an immutable, Java-serializable value. Only conferenceId,
 * title, summary, length and startTime must be given; every other field has a default, so a partly
 * filled object can still be built. The timezone default is read from the JVM's default TimeZone
 * each time an instance is built without one, so two such objects can differ by device setting.
 * The class adds a derived isFinished flag and a hand-written toString over the constructor
 * properties.
 */
package com.sellelor.sdk.bean

import java.io.Serializable
import java.util.TimeZone

/**
 * Meeting details
 */
data class ConferenceDetailData(
    val eventId: Int = 0,
    val conferenceId: String,
    val title: String,
    val summary: String,
    val endTime: Long = 0L,
    val length: Int,
    val pcode1: String = "",
    val pcode2: String = "",
    val startTime: Long,
    val status: Int = 1,
    val siteId: Int = 0,
    val confNodeType: Int = 0,
    val allowBox: Int = 0,
    val allowExternal: Int = 0,
    val allowHardVideo: Int = 0,
    val allowLync: Int = 0,
    val appSource: String = "",
    val attendList: List<Attend>? = null,
    val attendeeJoinUrl: String = "",
    val wcallUrl: String = "",
    val audioConferenceType: Int = 0,
    val billingCode: String = "",
    val calType: String = "",
    val capacity: Int = 0,
    val confHostId: Int = 0,
    val hostId: Int = 0,
    val hostJoinUrl: String = "",
    val hostName: String = "",
    val meetingRoom: Int = 0,
    val detailHouseList: List<DetailHouse>? = null,
    val equipList: List<Int>? = null,
    val eventSource: Int = 0,
    val extrasInfo: String = "",
    val groupId: Int = 0,
    val hardVideoJoinMeet: String? = "",
    val houseList: List<Int>? = null,
    val importance: Int = 0,
    val isPlugin: Boolean = false,
    val joinUrlType: Int = 0,
    val largeGroup: Int = 0,
    val liveOpenFlag: Int = 0,
    val livePullPwd: String = "",
    val livePullUrl: String = "",
    val location: String = "",
    val mailLang: Int = 1,
    val oriStart: Int = 0,
    val restLength: Int = 0,
    val roomId: String = "",
    val sourceDomain: String = "",
    val timezone: String = TimeZone.getDefault().id,
    val uniformEnv: String = "",
    val videoConferenceMode: Int = 0,
    val callbackURL: String = "",
    val modifyTime: Int = 0,
    val timezoneForEmail: String = "",
    val updateFlag: Int = 0,
    val usedConfTickets: Int = 0,
    val wholeType: Int = 0,
    val accessNumberInfo: Any? = null,
    val addAttendList: Any? = null,
    val delAttendList: Any? = null,
    val updAttendList: Any? = null,
    val joinLogin: Int = 0
) : Serializable {

    // Recomputed from status on every access, with no backing field. So it is not a constructor
    // property: it takes no part in equals, hashCode, copy or the componentN functions, and it is
    // not written by Java serialization. With the default status of 1, the result depends only on
    // whether ConfStatus.FINISHED.value equals 1.
    val isFinished: Boolean
        get() = status == ConfStatus.FINISHED.value

    // Replaces the data class's generated toString. Each non-null String property is wrapped in
    // single quotes, so an empty title prints as title='' rather than title=, and can be told
    // apart from a missing value.
    override fun toString(): String {
        // Lists, Any? fields and the nullable hardVideoJoinMeet are printed without quotes. A null
        // value shows as null, and a list shows through its own toString, for example
        // equipList=[1, 2]. Any new constructor property must be added here by hand, or it will
        // not appear in the output.
        return "ConferenceDetailData(eventId=$eventId, conferenceId='$conferenceId', title='$title', " +
                "summary='$summary', endTime=$endTime, length=$length, pcode1='$pcode1', pcode2='$pcode2', " +
                "startTime=$startTime, status=$status, siteId=$siteId, confNodeType=$confNodeType, " +
                "allowBox=$allowBox, allowExternal=$allowExternal, allowHardVideo=$allowHardVideo, " +
                "allowLync=$allowLync, appSource='$appSource', attendList=$attendList, " +
                "attendeeJoinUrl='$attendeeJoinUrl', wcallUrl='$wcallUrl', audioConferenceType=$audioConferenceType, " +
                "billingCode='$billingCode', calType='$calType', capacity=$capacity, confHostId=$confHostId, " +
                "hostId=$hostId, hostJoinUrl='$hostJoinUrl', hostName='$hostName', meetingRoom=$meetingRoom, " +
                "detailHouseList=$detailHouseList, equipList=$equipList, eventSource=$eventSource, " +
                "extrasInfo='$extrasInfo', groupId=$groupId, hardVideoJoinMeet=$hardVideoJoinMeet, " +
                "houseList=$houseList, importance=$importance, isPlugin=$isPlugin, joinUrlType=$joinUrlType, " +
                "largeGroup=$largeGroup, liveOpenFlag=$liveOpenFlag, livePullPwd='$livePullPwd', " +
                "livePullUrl='$livePullUrl', location='$location', mailLang=$mailLang, oriStart=$oriStart, " +
                "restLength=$restLength, roomId='$roomId', sourceDomain='$sourceDomain', timezone='$timezone', " +
                "uniformEnv='$uniformEnv', videoConferenceMode=$videoConferenceMode, callbackURL='$callbackURL', " +
                "modifyTime=$modifyTime, timezoneForEmail='$timezoneForEmail', updateFlag=$updateFlag, " +
                "usedConfTickets=$usedConfTickets, wholeType=$wholeType, accessNumberInfo=$accessNumberInfo, " +
                "addAttendList=$addAttendList, delAttendList=$delAttendList, updAttendList=$updAttendList, " +
                "joinLogin=$joinLogin)"
    }
}
