/*
 * Gathers the parameters for joining a meeting into one serializable, mutable object whose fields
 * are all public vars with defaults. The secondary constructors only preset the account, the name,
 * the conference number and optionally the avatar. The name setter trims on every assignment,
 * including from the constructors, so a stored name never carries surrounding whitespace. Nothing
 * here validates or links fields, so readers of this object decide what each combination means.
 */
package com.cydelix.sdk

import com.cydelix.client.bean.JoinConfExtra
import java.io.Serializable

class MeetingReq : Serializable {

    var userId: String? = null  //用户账号

    var name: String? = null   //显示的名称，赋值时去除首尾空白
        set(name) {
            field = name?.trim()
        }

    var pcode: String? = null  //会议号

    var conferenceId: String? = null //会议ID

    var from: String? = null

    var ucDomain: String? = null

    var iconUrl: String? = null   //头像地址

    var email: String? = null

    //是否显示邀请选项
    var isShowInvite = true

    //是否显示聊天选项
    var isShowChat = true

    // 是否允许呼叫
    var isCallSelf = true

    //是否需要输入名字 true:需要 false:不需要
    var isShowInputName = false
    var allowUserChooseVoiceType =
        AllowUserChooseVoiceType.AllowUserChooseVoiceType_Nil

    //首选语音类型，默认是VOIP。
    var preferredVoiceType = PreferredVoiceType.VOIP

    var pstnCallNumber: String? = null

    //第三方传入参数
    var extParam: HashMap<String, String>? = null

    //入会扩展参数
    var joinConfExtra: JoinConfExtra? = null

    //邀请方式
    var invitationType: TangInterface.InvitationType? = null

    //会议附加信息
    var extraInfoList: List<ExtraInfo>? = null

    //第三方传入入会方式
    var joinConfSelTag = 0

    var remoteVideoConferenceRoomType = 0

    //第三方传入入会方式tag
    var joinConfTags: List<String> = emptyList()

    var eventId = ""

    var jointid: String? = null

    var deviceInfo: String? = null

    var joinFrom: String? = null

    var joinFromUUID: String? = null

    var isJumpJoin = false

    var isShowVideo = true

    var isShowAudio = true

    var linkJoinTime: String? = null

    //appId 默认:6
    var appId = 6

    var customstr: String? = null

    /**
     * Both waiting-room fields are nullable yet start at 0, so a caller can set null as a state
     * distinct from 0.
     */
    var useWaitingRoom: Int? = 0

    var waitingRoomWhoStay: Int? = 0

    var role = 0

    /**
     * Leaves every field at its declared default, and callers set what they need afterwards.
     */
    constructor() {}

    constructor(userId: String?, name: String?, pcode: String?) {
        this.userId = userId
        // Goes through the trimming setter, so a padded name such as "  x  " is stored as "x".
        this.name = name
        this.pcode = pcode
    }

    constructor(userId: String?, name: String?, pcode: String?, iconUrl: String?) {
        this.userId = userId
        this.name = name
        this.pcode = pcode
        this.iconUrl = iconUrl
    }

    /**
     * Leaves out eventId, remoteVideoConferenceRoomType and role, so those values never appear in
     * this string.
     */
    override fun toString(): String {
        return "MeetingReq(conferenceId=$conferenceId, from=$from, name=$name, pcode=$pcode, ucDomain=$ucDomain, userId=$userId, iconUrl=$iconUrl, email=$email, isShowInvite=$isShowInvite, isShowChat=$isShowChat, isCallSelf=$isCallSelf, isShowInputName=$isShowInputName, allowUserChooseVoiceType=$allowUserChooseVoiceType, preferredVoiceType=$preferredVoiceType, pstnCallNumber=$pstnCallNumber, extParam=$extParam, invitationType=$invitationType, joinConfExtra=$joinConfExtra, deviceInfo=$deviceInfo, joinFrom=$joinFrom, joinFromUUID=$joinFromUUID, linkJoinTime=$linkJoinTime, appId=$appId, isJumpJoin=$isJumpJoin, isShowVideo=$isShowVideo, isShowAudio=$isShowAudio, customstr=$customstr, extraInfoList=$extraInfoList, joinConfSelTag=$joinConfSelTag, joinConfTags=$joinConfTags, jointid=$jointid, useWaitingRoom=$useWaitingRoom, waitingRoomWhoStay=$waitingRoomWhoStay)"
    }
}
