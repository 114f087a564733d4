/*
 * Holds one meeting participant as a serializable, mutable record of identity, client type, audio
 * and video state, and role data, with read-only flags derived from those fields. Nested constant
 * objects (AudioStatus, ClientType, Role, UserType) hold the raw codes and the tests on them, and
 * the instance properties delegate to them. Setting isShowVideo or isSync also overwrites
 * videoState, so whichever of the two is set last decides it. Customized roles are a
 * semicolon-separated string that is split again on every hasRole call. CustomStr parses a JSON
 * string, and MCU room detection compares this user's id with other users' CustomStr superior
 * values.
 */
package com.cydelix.service.bean

import android.text.TextUtils
import com.tang.meetingsdk.IUser
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class GNetUser : Serializable {

    var index: Long = 0
    var imagePath: String? = null
    var jobTitle: String? = null
    var mobile: String? = null
    var department: String? = null
    var clientType: Long = 0
    var status: Long = 0
    var audioStatus: Long = 0
    var propertyChangeType: PropertyChangeType? = null

    var videoShareStatus: Int = 0

    var umsUserId: Long = 0

    /**
     * user id
     */
    var userId: Long = 0
    /**
     * Stored as a Long code, IsSpeaking.speaking (1) or none (0); setIsSpeaking(Boolean) writes it
     * and isSpeakingActive() tests for exactly 1.
     */
    var isSpeaking: Long = 0
    var sortType: String? = null
    var letters: String? = null

    var userType: Long = 0
    var roles: Long = 0

    var streamIds: LongArray? = null

    var isMySelf: Boolean = false

    var isShare: Boolean = false

    var group: Int = 0

    var clientVersion: String? = null

    var isNewMessage: Boolean = false

    var topIndex: Int = 0

    /**
     * The getter turns a stored null into "", so readers such as toString never see null even
     * though the property type is nullable.
     */
    var userName: String? = null
        get() = field ?: ""

    var email: String? = null

    var customStr: CustomStr? = null

    var userCustomizedRoles: String? = null

    var hasCameraError: Boolean = false

    var inviteIndex: Int = 0 //被邀请者列表的角标

    var phoneNumber: String? = null
    var calledNumber: String? = null

    var isCorridor = false

    /**
     * Starts OFF and is rewritten by the two setters below; false maps to different states in
     * each, e.g. isShowVideo = false gives HIDE while isSync = false gives OFF.
     */
    var videoState: VideoState = VideoState.OFF

    var isOnline = false

    // 同时更新 videoState
    var isShowVideo: Boolean = false
        set(showVideo) {
            field = showVideo
            videoState = if (showVideo) VideoState.SHOW else VideoState.HIDE
        }

    // 同时更新 videoState
    var isSync: Boolean = false
        set(sync) {
            field = sync
            videoState = if (sync) VideoState.SYNC else VideoState.OFF
        }

    object VideoShareStatus {
        val VIDEO_CLOSE = 0L
        val VIDEO_OPEN = 1L
    }

    /**
     * Codes 1–3 are VoIP states and 4–6 phone states; 0 means no audio, and 7 belongs to neither
     * group.
     */
    object AudioStatus {
        val NONE = 0L
        val VOIP_ON = 1L  //voip 开启
        val VOIP_SELF_MUTE = 2L  //voip 自己闭音
        val VOIP_MASTER_MUTE = 3L  //voip 被闭音
        val PHONE_OPEN = 4L  //电话 开麦克风
        val PHONE_SELF_MUTE = 5L  //电话 自己闭音
        val PHONE_MASTER_MUTE = 6L  //电话 被闭音
        val PSTN_CALLING = 7L

        /**
         * True for the four muted codes 2, 3, 5 and 6, whether the mute was self-applied or
         * applied by the host.
         */
        fun isAudioMute(lAudioStatus: Long): Boolean {
            return VOIP_SELF_MUTE == lAudioStatus || VOIP_MASTER_MUTE == lAudioStatus ||
                    PHONE_SELF_MUTE == lAudioStatus || PHONE_MASTER_MUTE == lAudioStatus
        }

        fun isAudioVoip(lAudioStatus: Long): Boolean {
            return VOIP_ON == lAudioStatus || VOIP_SELF_MUTE == lAudioStatus || VOIP_MASTER_MUTE == lAudioStatus
        }

        fun isAudioPstn(lAudioStatus: Long): Boolean {   //电话音频状态判断
            return PHONE_OPEN == lAudioStatus || PHONE_SELF_MUTE == lAudioStatus || PHONE_MASTER_MUTE == lAudioStatus
        }

        fun isAudioMuteByHost(lAudioStatus: Long): Boolean {
            return VOIP_MASTER_MUTE == lAudioStatus || PHONE_MASTER_MUTE == lAudioStatus
        }

        /**
         * False when the code is unchanged or the new code is NONE; from NONE any other code
         * counts as opening; between two VoIP codes or two phone codes it is false; crossing
         * groups is true. E.g. 1→2 false, 3→5 true, 0→7 true, 7→1 true because 7 is in neither
         * group.
         */
        fun isAudioChangeToOpen(lOldAudioStatus: Long, lNewAudioStatus: Long): Boolean {
            if (lOldAudioStatus == lNewAudioStatus) {
                return false
            }
            if (NONE == lNewAudioStatus) {
                return false
            }
            if (NONE != lOldAudioStatus) {
                if (isAudioVoip(lOldAudioStatus) && isAudioVoip(lNewAudioStatus)) {
                    return false
                }
                if (isAudioPstn(lOldAudioStatus) && isAudioPstn(lNewAudioStatus)) {
                    return false
                }
            }
            return true
        }

        /**
         * True only when the status changes to NONE from any other code, e.g. 4→0.
         */
        fun isAudioChangeToClose(lOldAudioStatus: Long, lNewAudioStatus: Long): Boolean {
            return (lOldAudioStatus != lNewAudioStatus && NONE == lNewAudioStatus)
        }

        /**
         * True only when both the old and new codes are NONE, meaning an update left audio at 0.
         */
        fun isAudioOpenFailed(lOldAudioStatus: Long, lNewAudioStatus: Long): Boolean {
            return lOldAudioStatus == lNewAudioStatus && NONE == lNewAudioStatus
        }

        /**
         * Inclusive range 1..6, so NONE (0) and PSTN_CALLING (7) both count as not open.
         */
        fun isAudioOpen(lAudioStatus: Long): Boolean {
            return lAudioStatus in 1..6
        }
    }

    object IsSpeaking {
        val none = 0L
        val speaking = 1L

        fun isSpeaking(user: IUser): Boolean {
            return false
        }
    }

    /**
     * Phone audio (4–6) combined with isCorridor also counts as muted, even at PHONE_OPEN; e.g.
     * audioStatus 4 with isCorridor true returns true.
     */
    fun isAudioMute(): Boolean {
        return AudioStatus.isAudioMute(audioStatus) || (AudioStatus.isAudioPstn(audioStatus) && isCorridor)
    }

    val isAudioVoip: Boolean
        get() = AudioStatus.isAudioVoip(audioStatus)

    val isAudioPstn: Boolean   //电话音频状态判断
        get() = AudioStatus.isAudioPstn(audioStatus)

    val isAudioOpen: Boolean
        get() = AudioStatus.isAudioOpen(audioStatus)

    /**
     * The same corridor rule applies: phone audio plus isCorridor reports host-muted even for
     * codes 4 or 5.
     */
    val isAudioMuteByHost: Boolean
        get() = AudioStatus.isAudioMuteByHost(audioStatus) || (AudioStatus.isAudioPstn(audioStatus) && isCorridor)

    /**
     * The role tests are bit tests on roles, so one user can hold several; roles = 6 is speaker
     * and master but not common.
     */
    val isRoleCommon: Boolean
        get() = Role.isCommon(roles)

    val isRoleMaster: Boolean
        get() = Role.isMaster(roles)

    val isRoleMainSpeaker: Boolean
        get() = Role.isSpeaker(roles)

    /**
     * A userType other than 0 or 1 makes both isPhoneUser and isNetUser false.
     */
    val isPhoneUser: Boolean
        get() = userType == UserType.phone

    val isNetUser: Boolean
        get() = userType == UserType.net

    val isVideoShare: Boolean
        get() = 1 == videoShareStatus

    object ClientType {
        val none = 0L
        val pc = 2L
        val phone = 6L
        val hardware = 13L
        val hardware_new = 20L
        val box = 14L
        val ipad = 21L
        val web = 22L
        val mini_program = 23L

        fun isBox(clientType: Long): Boolean {
            return box == clientType
        }

        fun isPc(clientType: Long): Boolean {
            return pc == clientType
        }

        fun isPhone(clientType: Long): Boolean {
            return phone == clientType
        }

        fun isPad(clientType: Long): Boolean {
            return ipad == clientType
        }

        fun isWeb(clientType: Long): Boolean {
            return web == clientType
        }

        fun isMiniProgram(clientType: Long): Boolean {
            return mini_program == clientType
        }
    }

    val isBox: Boolean
        get() = clientType == ClientType.box

    val isMobile: Boolean
        get() = clientType == ClientType.phone

    val isPC: Boolean
        get() = clientType == ClientType.pc

    val isPhone: Boolean
        get() = clientType == ClientType.phone

    /**
     * True for either hardware code, 13 or 20; isOldMcu and isNewMcu split the two.
     */
    val isMcu: Boolean
        get() = clientType == ClientType.hardware || clientType == ClientType.hardware_new

    val isOldMcu: Boolean
        get() = clientType == ClientType.hardware

    val isNewMcu: Boolean
        get() = clientType == ClientType.hardware_new

    /**
     * An old MCU (13) whose parsed CustomStr has an empty or null superior; isMcuEquipment is the
     * same test with a non-empty superior.
     */
    val isOldMcuRoom: Boolean
        get() {
            val customStr = customStr
            return isOldMcu && customStr != null && TextUtils.isEmpty(customStr.superior)
        }

    /**
     * Scans users linearly for an old-MCU equipment entry whose superior equals this userId as
     * decimal text; e.g. userId 1001 matches superior "1001". An empty list returns false.
     */
    fun isActualMcuRoom(users: List<GNetUser>): Boolean {
        if (!isOldMcuRoom) {
            return false
        }
        for (user in users) {
            // New MCU users get past this filter but fail the isMcuEquipment check, which requires
            // code 13.
            if (!user.isMcu) {
                continue
            }
            val mcuCustomStr = user.customStr
            if (user.isMcuEquipment && userId.toString() == mcuCustomStr?.superior) {
                return true
            }
        }
        return false
    }

    val isMcuEquipment: Boolean
        get() {
            val customStr = customStr
            return isOldMcu && customStr != null && !TextUtils.isEmpty(customStr.superior)
        }

    val isPad: Boolean
        get() = ClientType.isPad(clientType)

    val isWeb: Boolean
        get() = ClientType.isWeb(clientType)

    val isMiniProgram: Boolean
        get() = ClientType.isMiniProgram(clientType)

    val isManualMonitor: Boolean
        get() = hasRole(UserCustomizedRole.ROLE_MANUAL_MONITOR)

    val isControlMaster: Boolean
        get() = hasRole(UserCustomizedRole.ROLE_MASTER)

    val isJointHost: Boolean
        get() = hasRole(UserCustomizedRole.ROLE_JOINT_HOST)

    val isGuest: Boolean
        get() = hasRole(UserCustomizedRole.ROLE_GUEST)

    val isInviteSpeaking: Boolean
        get() = hasRole(UserCustomizedRole.ROLE_INVITE_SPEAKING)

    fun isSpeakingActive(): Boolean {
        return IsSpeaking.speaking == isSpeaking
    }

    fun setIsSpeaking(isSpeaking: Boolean) {
        this.isSpeaking =
                if (isSpeaking) IsSpeaking.speaking else IsSpeaking.none
    }

    fun hasHandupRole(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_HANDUP)
    }

    fun hasSpeakRole(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_HANDUP_SPEAK)
    }

    object UserType {
        val net = 0L
        val phone = 1L
    }

    object Role {
        val ROLE_COMMON = 1L
        val ROLE_SPEAKER = 2L
        val ROLE_MASTER = 4L

        fun isCommon(role: Long): Boolean {
            return role and ROLE_COMMON > 0
        }

        fun isMaster(role: Long): Boolean {
            return role and ROLE_MASTER > 0
        }

        fun isSpeaker(role: Long): Boolean {
            return role and ROLE_SPEAKER > 0
        }
    }

    fun hasHostRole(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_HOST)
    }

    /**
     * The host role alone is enough; otherwise the explicit enable-share-video role is required.
     */
    fun hasShareVideoRole(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_HOST) ||
                hasRole(UserCustomizedRole.ROLE_ENABLE_SHARE_VIDEO)
    }

    fun hasTurnPageRole(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_ENABLE_TURN_PAGE)
    }

    fun hasShowUserListRole(): Boolean {
        return false
    }

    fun hasUnmuteRole(): Boolean {
        return true
    }

    fun hasShowTips(): Boolean {
        return hasRole(UserCustomizedRole.ROLE_SHOW_TIPS)
    }

    /**
     * Needs an exact, case-sensitive match of a whole token, so "ROLE_HOST;ROLE_HANDUP" matches
     * ROLE_HOST but not "ROLE_HOS". A null or empty string returns false before the !! is reached.
     */
    fun hasRole(role: String): Boolean {
        // roles: ROLE_HOST; ROLE_HANDUP
        if (TextUtils.isEmpty(userCustomizedRoles)) {
            return false
        }
        // dropLastWhile removes only trailing empty tokens left by a final ';'. Whitespace around
        // tokens is kept, so " ROLE_HOST" does not match.
        for (s in userCustomizedRoles!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }) {
            if (s == role) {
                return true
            }
        }
        return false
    }

    fun multiterminalHost(): Boolean {
        return false
    }

    class CustomStr : Serializable {
        var clientVersion: Long = 0
        var mcuConfid: String? = null
        var superior: String? = null
        var display: String? = null
        var pexip_ep: String? = null
        var protocol: String? = null
        var uuid: String? = null
        var jh: Int? = null
        var h: Int? = null
        var t: String? = null

        companion object {

            /**
             * Returns null for empty input, the literal "0", or text that does not parse as a JSON
             * object. After a successful parse, missing string keys become "" and missing JH/H
             * become 0, so no field is null. clientVersion is read only from a nested PFDT object
             * and stays 0 without it.
             */
            fun getCustomStr(customStr: String): CustomStr? {
                if (TextUtils.isEmpty(customStr) || "0" == customStr) {
                    return null
                }
                val ret = CustomStr()
                try {
                    val `object` = JSONObject(customStr)
                    val pfdt = `object`.optJSONObject("PFDT")
                    if (pfdt != null) {
                        ret.clientVersion = pfdt.optLong("clientVersion")
                    }
                    ret.mcuConfid = `object`.optString("mcu-confid")
                    ret.superior = `object`.optString("superior")
                    ret.display = `object`.optString("display")
                    ret.pexip_ep = `object`.optString("pexip-ep")
                    ret.protocol = `object`.optString("protocol")
                    ret.uuid = `object`.optString("uuid")
                    // optInt gives 0 for a missing key, so a parsed jh or h cannot tell an absent
                    // key from an explicit 0.
                    ret.jh = `object`.optInt("JH")
                    ret.h = `object`.optInt("H")
                    ret.t = `object`.optString("T")
                } catch (e: JSONException) {
                    return null
                }

                return ret
            }
        }
    }


    enum class PropertyChangeType {
        none, chgAudioStatus, chgCorridor, chgEmail, chgIsSpeaking, chgMobile, chgPhoneNum, chgUserName, chgUserRoles, chgUserType, chgVideoShareStatus, chgClientType, chgCmsUserId, chgImagePath, chgDepartment, chgJobTitle, chgUserCustomizedRoles, chgCardLine, chgShare, chgJoinTag
    }

    var callState: Int = CallingState.NONE

    var joinHostIndex = 0

    /**
     * Reads userName through its getter, so a null name prints as empty.
     */
    override fun toString(): String {
        return "userId : $userId, name: $userName, roles: $roles,userCustomizedRoles:$userCustomizedRoles"
    }

}
