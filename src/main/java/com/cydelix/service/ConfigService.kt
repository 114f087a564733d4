/*
 * Keeps the state of the current meeting in one singleton object: joining parameters, synced
 * meeting settings, the current and previous layout mode, the local user, the video resolution,
 * and listener lists. Incoming server data arrives through initMode, onSyncModeChanged,
 * onSyncConfigChanged, onSyncConfigChangedNew, onMediaCountChanged and setConferenceVipsResp,
 * which update fields and then notify the matching listener list. Most permission checks combine
 * the local user's roles in self, values from cmdline and the lazily built MeetingSyncConfig. That
 * config reads cmdline only when it is first created, so cmdline should be set before the sync
 * config is first requested. Assigning cmdline resets the tip flags and the unmute override, and
 * release clears most per-meeting state between meetings.
 */
package com.cydelix.service

import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.config.MeetingSyncConfig
import com.cydelix.config.MeetingTempConfig
import com.cydelix.data.CmdlineBean
import com.cydelix.data.ConferenceVipsResp
import com.cydelix.data.LiveUser
import com.cydelix.meeting.bean.SettingBean
import com.cydelix.meeting.comment.bean.CommentToolBean
import com.cydelix.net.http.resp.bean.MeetingInfoResp
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.PreferredVoiceType
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.GNetUserComparator
import com.cydelix.service.bean.SyncMode
import com.cydelix.service.bean.UserCustomizedRole
import com.cydelix.service.bean.VideoDisplay
import com.cydelix.service.bean.VideoResolution
import com.cydelix.service.bean.VideoResolutionConfig

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * A Kotlin object, so one instance is shared by the whole process; its listener lists are plain
 * ArrayLists with no locking.
 */
object ConfigService {

    /**
     * 会中对外呼叫的最大路数
     */
    const val OUT_CALL_LIMIT = 30

    /**
     * 最大联席主持人个数
     */
    const val MAX_JOINT_HOST_COUNT = 5

    private const val TAG = "ConfigService"

    /** 会议是否启动白板 */
    var isWhiteBoardEnabled: Boolean = false

    /*
     摄像头 id，设备只有一个摄像头时始终为 0
     */
    var camreaId = 1
       get() {
           // The camera count is queried on every read; with one camera or none this returns 0
           // whatever is stored, so a stored 1 reads as 0.
           val count = VideoDeviceManager.getInstance().Count()
           LogUtil.i("camera", "This device has $count camera")
           if(count <= 1){
               return 0;
           }
            return field
       }
       set(v){
           val count = VideoDeviceManager.getInstance().Count()
           LogUtil.i("camera", "This device has $count camera")
           // On a device with at most one camera the requested id is discarded and 0 is stored, so
           // a later read keeps returning 0 even if the count grows.
           field = if(count<=1){
               0;
           }else{
               LogUtil.i("camera", "This device has $count camera")
                v;
           }
       }

    var voiceType: PreferredVoiceType = PreferredVoiceType.NONE

    /**
     * Target of setJoinTag; while this is null, setJoinTag does nothing.
     */
    var meetingReq: MeetingReq? = null

    /**
     * 会议设置信息，数据格式是 JSON。
     */
    var meetingSettings: String? = null

    /**
     * 会议参数信息
     */

    var cmdline: CmdlineBean? = null
        set(value) {
            // A new parameter set starts fresh per-meeting state: the tip flags are dropped and
            // recreated lazily, and the unmute override is cleared. meetingSyncConfig is not reset
            // here, so it keeps the cmdline it was built from until release nulls it.
            meetingTempConfig = null
            field = value
            userUnMuteBySelfConfigInAllMute = null
            // A value of exactly "1" gives true; any other value, a null value or a null cmdline
            // gives false.
            enableSelfUnMute = value?.getAllowUserUnmute() == "1"
            isSelfEndMeeting = false
        }

    /**
     * 会议信息
     */
    var meetingInfo: MeetingInfoResp? = null

    /**
     * 直播用户信息
     */
    var liveUser: LiveUser? = null

    // 评论工具栏配置
    var commentToolBean: CommentToolBean = CommentToolBean("", "ff261b", "ff261b")

    /**
     * 是否被会议踢了
     */
    var isKicked: Boolean = false

    /**
     * 临时配置
     */
    private var meetingTempConfig: MeetingTempConfig? = null

    /**
     * Created on first use after the cmdline setter or release has nulled it, so every tip flag
     * starts at its default value for each meeting.
     */
    private fun getMeetingTempConfig(): MeetingTempConfig {
        if (meetingTempConfig == null) {
            meetingTempConfig = MeetingTempConfig()
        }
        return meetingTempConfig!!
    }

    /**
     * 会议同步配置
     */
    private var meetingSyncConfig: MeetingSyncConfig? = null

    /**
     * Built once with initConfig(cmdline) and then reused; later cmdline assignments do not re-run
     * initConfig until release sets this back to null.
     */
    internal fun getMeetingSyncConfig(): MeetingSyncConfig {
        if (meetingSyncConfig == null) {
            meetingSyncConfig = MeetingSyncConfig().apply { initConfig(cmdline) }
        }
        return meetingSyncConfig!!
    }
    /**
     * 自己
     */
    var self: GNetUser? = null
        set(value) {
            field = value
        }

    /**
     * 是否允许自己在全体静音时解除静音
     */
    var enableSelfUnMute: Boolean = false

    /**
     * Per-user override for unmuting during mute-all. Null means no override, so canUnMuteSelf
     * falls back to the synced relieveMute; otherwise it holds "1" or "0", written by
     * setCanUnMuteSelfInAllMute.
     */
    private var userUnMuteBySelfConfigInAllMute: String? = null

    /**
     * 当前模式
     */
    var currentMode: SyncMode? = null
        set(value) {
            field = value
        }

    /**
     * 旧模式
     */
    var oldMode: SyncMode? = null

    /**
     * 会议模式：0 为视频会议，1 为数据会议
     */
    var confMode: Int = 0
        set(value) {
            field = value
        }

    /**
     * 视频会议混屏模式
     */
    var videoConferenceMode: Int? = null

    /**
     * 自己的视频流数量
     */
    var currentMediaCount: Int = 0

    /**
     * 现使用的视频分辨率
     */
    var currentVideoResolution: VideoResolutionConfig = VideoResolutionConfig()

    /**
     * 当前会议的布局信息
     */
    var currentVideoDisplay = VideoDisplay(3)
        set(value) {
            // Every callback is notified on each assignment, even when the same layout is assigned
            // again; the initial VideoDisplay(3) does not go through this setter.
            field = value
            for (callback in videoConfigChangeCallbackList) {
                callback.onVideoDisplayChanged(field)
            }
        }

    /**
     * 是否要求必须打开视频
     */
    val isRequireVideoMustOpen: Boolean
        get() = false

    var isCameraOn = false

    var isSelfEndMeeting = false

    var hasShownPoolModeTip: Boolean = false

    /**
     * 是否允许头对齐
     */
    var isHeadOn: Boolean = false

    /**
     * 是否开启头轮巡
     */
    var isLoop: Boolean = false

    /**
     * 是否打开同步开关
     */
    var isSyncOn: Boolean = false

    /**
     * 数据协作布局
     */
    var syncLayoutType: Int = 0

    /**
     * 是否打开弹幕
     */
    var isBarrageOn: Boolean = false

    /**
     * 弹幕显示位置
     */
    var barragePos = LiveBarrageType.BARRAGE_LIST

    /**
     * 直播参数是否合法
     */
    var isLiveParamValid: Boolean = false

    /**
     * 获取外呼路数限制
     */
    fun getOutCallLimit(): Int {
        // Uses the cmdline PSTN value when present, otherwise 3; OUT_CALL_LIMIT is not consulted
        // here.
        val confscalePSTN = cmdline?.getConfscalePSTN()
        if (confscalePSTN != null) {
            return confscalePSTN.toInt()
        }
        return 3
    }

    /**
     * 检查是否支持硬解
     */
    fun isAllowHardWare(): Boolean = cmdline?.getHwv() == 1

    /**
     * 视频会议，目前包括自由、同步、直播
     */
    fun isVideoMeetingMode(): Boolean = confMode == 0

    /**
     * 数据会议，目前包括数据协作和分组讨论
     */
    fun isDataMeetingMode(): Boolean = confMode == 1

    /**
     * The comparator is built from the synced attendeeSeq at call time, so callers need a new one
     * after the order changes.
     */
    fun getUserOrderComparator(): GNetUserComparator = GNetUserComparator(getMeetingUserOrderType())

    fun isOrderByUserName(): Boolean = getMeetingUserOrderType() == GNetUserComparator.NAME_ORDER


    /**
     * The methods have empty default bodies, so implementers override only the events they need.
     */
    interface ConfigChangeCallback {
        fun onModeChanged(oldMode: SyncMode?, model: SyncMode?) {}
        // 会议满员时收到回调通知
        fun onMeetingMaxChanged(isMax: Boolean){}
    }

    interface VideoConfigChangeCallback {
        fun onVideoDisplayChanged(videoDisplay: VideoDisplay) {}
        fun onVideoResolutionChanged(videoResolution: VideoResolutionConfig) {}
    }

    /**
     * Reuses the sync-config property callback type, so onSyncConfigChanged can forward each
     * property change to these listeners one to one.
     */
    interface ConfigSyncCallBack: MeetingSyncConfig.SyncPropertyCallBack

    interface ConferenceVipsCallback {
        fun onReceiveVips(vips: List<Long>)
    }

    /**
     * One shared Gson instance, created on first parse.
     */
    internal val gson: Gson by lazy { Gson() }

    /**
     * Sets the mode without notifying listeners. confMode becomes 1 for a data mode and 0
     * otherwise, and it is left untouched when the parsed mode is a sync mode. Malformed JSON is
     * only logged, and currentMode keeps its previous value because the parse fails before the
     * assignment.
     */
    fun initMode(modeStr: String) {
        try {
            currentMode = gson.fromJson(modeStr, SyncMode::class.java)
            LogUtil.i(TAG, "init mode: ${currentMode?.modeType}")
            if (currentMode == null || !currentMode!!.isSyncMode()) {
                confMode = if (currentMode != null && currentMode!!.isDataMode()) 1 else 0
            }
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.message ?: "")
        }
    }

    /**
     * 解析同步模式，模式变化时通知监听
     *
     * @param msg
     */
    fun onSyncModeChanged(msg: String?) {
        if (msg != null) {
            try {
                val newMode = gson.fromJson(msg, SyncMode::class.java)
                // Compared with SyncMode's equals; an identical mode changes nothing and fires no
                // callback.
                if (newMode != currentMode) {
                    oldMode = currentMode
                    currentMode = newMode
                    // Example: a data mode sets confMode to 1, a null mode sets it to 0, and a
                    // sync mode keeps the previous confMode.
                    if (newMode == null || !newMode.isSyncMode()) {
                        confMode = if (currentMode != null && currentMode!!.isDataMode()) 1 else 0
                    }
                    for (callback in configChangeCallbackList) {
                        callback.onModeChanged(oldMode, newMode)
                    }
                }
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * Overload for an already parsed mode; unlike the string version it never changes confMode.
     */
    fun onSyncModeChanged(mode: SyncMode) {
        if (currentMode == mode) return
        oldMode = currentMode
        currentMode = mode
        for (callback in configChangeCallbackList) {
            callback.onModeChanged(oldMode, mode)
        }
    }

    /**
     * Swaps back to oldMode and reports (leaving mode, restored mode). oldMode keeps its value, so
     * a second call returns early because currentMode already equals it.
     */
    fun onRecoverMode() {
        if (oldMode == null || currentMode == oldMode) return
        val leavingMode = currentMode
        currentMode = oldMode
        for (callback in configChangeCallbackList) {
            callback.onModeChanged(leavingMode, oldMode)
        }
    }

    /**
     * The branch order matters. Example: 2→6 crosses above 4 and gives 320x180; 6→3 returns to the
     * default; 2→1 gives 960x540; 3→2 changes nothing. 6→1 hits the downward-crossing branch first
     * and so gets the default resolution, not 960x540.
     */
    fun onMediaCountChanged(mediaCount: Int) {
        if (mediaCount != currentMediaCount) {
            var shouldNotify = false
            if (currentMediaCount <= 4 && mediaCount > 4) {
                LogUtil.i(TAG, "onMediaCountChanged(), $currentMediaCount -> $mediaCount")
                currentVideoResolution = VideoResolutionConfig(VideoResolution(320, 180), VideoResolution(320, 180))
                shouldNotify = true
            } else if (currentMediaCount > 4 && mediaCount <= 4) {
                LogUtil.i(TAG, "onMediaCountChanged(), $currentMediaCount -> $mediaCount")
                currentVideoResolution = VideoResolutionConfig()
                shouldNotify = true
            } else if (mediaCount == 1) {
                LogUtil.i(TAG, "onMediaCountChanged(), $currentMediaCount -> $mediaCount")
                currentVideoResolution = VideoResolutionConfig(VideoResolution(960, 540), VideoResolution(960, 540))
                shouldNotify = true
            }

            // Stored even when the resolution is unchanged, so the next call compares against the
            // latest count.
            currentMediaCount = mediaCount

            if (shouldNotify) {
                for (callback in videoConfigChangeCallbackList) {
                    callback.onVideoResolutionChanged(currentVideoResolution)
                }
            }
        }
    }


    /**
     * True when no mode is known or modeType is 0.
     */
    fun isFreeMode(): Boolean  = currentMode == null || currentMode!!.modeType == 0

    /**
     * Reads the isSyncOn flag, not currentMode.
     */
    fun isSyncMode(): Boolean = isSyncOn


    /**
     * 添加配置监听
     * @param callback
     */
    fun addConfigChangeCallback(callback: ConfigChangeCallback) {
        // Duplicates are not checked, so a listener added twice is notified twice; remove takes
        // out only one occurrence.
        configChangeCallbackList.add(callback)
    }

    /**
     * 移除配置监听
     * @param callback
     */
    fun removeConfigChangeCallback(callback: ConfigChangeCallback) {
        configChangeCallbackList.remove(callback)
    }

    /**
     * 添加视频分辨率监听
     * @param callback
     */
    fun addVideoConfigChangeCallback(callback: VideoConfigChangeCallback) {
        videoConfigChangeCallbackList.add(callback)
    }

    /**
     * 移除视频分辨率监听
     * @param callback
     */
    fun removeVideoConfigChangeCallback(callback: VideoConfigChangeCallback) {
        videoConfigChangeCallbackList.remove(callback)
    }

    /**
     * 添加监听
     * @param callback ConfigSyncCallBack
     */
    fun addSyncConfigCallback(callback: ConfigSyncCallBack) {
        // Unlike the other add methods, this list refuses duplicates.
        if (!syncCallBackList.contains(callback)) {
            syncCallBackList.add(callback)
        }
    }

    /**
     * 移除同步监听
     * @param callback ConfigSyncCallBack
     */
    fun removeSyncConfigCallback(callback: ConfigSyncCallBack) {
        syncCallBackList.remove(callback)
    }

    fun setConferenceVipsResp(conferenceVipsResp: ConferenceVipsResp) {
        // The response is stored even when its VIP list is null, but listeners are notified only
        // when a list is present.
        this.conferenceVipsResp = conferenceVipsResp
        if (conferenceVipsResp.getVips() == null) return
        for (callback in conferenceVipsCallbackList) {
            callback.onReceiveVips(conferenceVipsResp.getVips()!!)
        }
    }

    fun addConferenceVipsCallback(callback: ConferenceVipsCallback) {
        conferenceVipsCallbackList.add(callback)

        // A late listener immediately receives the last stored VIP list, if there is one.
        conferenceVipsResp?.getVips()?.let {
            callback.onReceiveVips(it)
        }
    }

    fun removeConferenceVipsCallback(callback: ConferenceVipsCallback) {
        conferenceVipsCallbackList.remove(callback)
    }

    fun isSelfMaster(): Boolean =  self?.isRoleMaster ?: false

    fun isSelfMainSpeaker(): Boolean = self?.isRoleMainSpeaker ?: false

    /**
     * 是否可以显示关闭按钮，仅自由模式下可以
     */
    fun canShowCloseBtn() = currentMode?.modeType == 0

    /**
     * Checked in this order: not a video meeting gives false; a full meeting allows only the main
     * speaker; modeType 4 follows isSyncOn; every other case is true.
     */
    fun canShareVideo(): Boolean {
        if (!isVideoMeetingMode()) return false
        if (isMeetingMax() && !isSelfMainSpeaker()) return false
        return if (currentMode != null && currentMode!!.modeType == 4) isSyncOn else true
    }


    fun canControlSelfVideo(): Boolean {
        // Only the value 2 grants control; null or any other value gives false.
        val videoControl = getMeetingSyncConfig()?.videoControl
        return videoControl != null && videoControl == 2
    }

    fun canShareDesktop(): Boolean {
        // Before Android 5.0 (API 21) desktop sharing is always refused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false
        // With sync on only the main speaker may share. Otherwise the main speaker always may, and
        // others only when the synced share value is 0; a null share refuses them.
        if (isSyncOn) {
            return isSelfMainSpeaker()
        }
        if (!isSelfMainSpeaker()) {
            if (getMeetingSyncConfig().share == null) return false
            val share = getMeetingSyncConfig().share!!
            if (share != 0) {
                return false
            }
        }
        return true
    }

    /**
     * 自由共享
     */
    fun isFreeShare(): Boolean = getMeetingSyncConfig().share == 0

    /**
     * 是否可以进行录制操作
     */
    fun canOpenRecord(): Boolean {
        return isSelfMaster()
    }

    fun canEndMeeting(): Boolean = isSelfMaster()

    fun onMuteAllChanged(isAllMuted: Boolean) {
        // Lifting mute-all drops the override, so the next mute-all uses the synced relieveMute
        // again until new powers arrive.
        if (!isAllMuted) {
            userUnMuteBySelfConfigInAllMute = null
        }
    }

    fun canUnMuteSelf(): Boolean {
        // The per-user override wins when it is set. Otherwise the synced relieveMute decides, and
        // only the value 1 allows unmuting.
        if (userUnMuteBySelfConfigInAllMute.isNullOrEmpty()) {
            if (getMeetingSyncConfig().relieveMute == null) return false
            return getMeetingSyncConfig().relieveMute == 1
        }
        return "1" == userUnMuteBySelfConfigInAllMute
    }

    fun onSelfPowerConfigChanged(powerList: String?) {
        // A null or empty list leaves the current override unchanged. Entries are split on ";" and
        // must match the role exactly.
        if (powerList.isNullOrEmpty()) return
        val enableUnMute = powerList.split(";").contains(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)
        setCanUnMuteSelfInAllMute(enableUnMute)
    }

    private fun setCanUnMuteSelfInAllMute(isUnMuteEnable: Boolean) {
        LogUtil.i(TAG, "un mute self changed in mute all $isUnMuteEnable")
        userUnMuteBySelfConfigInAllMute = if (isUnMuteEnable) "1" else "0"
        // Writes the new override into the stored meeting settings as relieveMute.
        updateLocalMeetingSettings()
    }

    fun getMeetingUserOrderType(): Int {
        // Falls back to join order when no attendeeSeq has been synced.
        return getMeetingSyncConfig().attendeeSeq ?: GNetUserComparator.JOIN_ORDER
    }

    fun setMeetingUserOrderType(orderType: Int) {
        // Persists the chosen order in DataStore under the key meetingUserOrder.
        DataStore.put("meetingUserOrder", orderType)
    }

    /**
     * 主持人是否可以在会中邀请
     */
    fun canHostInviteInMeeting(): Boolean {
        // Without cmdline, inviting during the meeting is allowed.
        return cmdline?.isAllowHostCall ?: true
    }

    /**
     * 会议满员状态变化，"1" 或 "2" 表示已满员
     */
    fun onMeetingMaxChanged(meetingMode: String?) {
        // Only "1" and "2" mark the meeting full; other values never clear the flag. When cmdline
        // is null the flag cannot be stored, yet listeners are still told the meeting is full.
        if ("1" == meetingMode || "2" == meetingMode) {
            cmdline?.setMax(true)
            for (callback in configChangeCallbackList) {
                callback.onMeetingMaxChanged(true)
            }
        }
    }

    fun isMeetingMax(): Boolean {
        return cmdline?.isMax ?: false
    }

    /**
     * 是否为直播
     */
    fun isLive(): Boolean {
        return cmdline?.getLive() == 1
    }

    /**
     * 是否为云参会
     */
    fun isCloud(): Boolean {
        return isLive() || meetingInfo?.isCloudWork() == true
    }

    /**
     * 是否为免费套餐
     */
    fun isFree(): Boolean {
        return cmdline?.getProductStatus() == 61
    }


    fun hasShowHandUpListRole(): Boolean {
        return isSelfMaster()
    }

    fun hasShowVideoTip(): Boolean {
        // The tip flags live in the temp config, so they reset when cmdline is reassigned or
        // release runs.
        return getMeetingTempConfig().hasShowVideoTip
    }

    fun setHasShowVideoTip() {
        getMeetingTempConfig().hasShowVideoTip = true
    }

    fun hasShowVoiceTip(): Boolean {
        return getMeetingTempConfig().hasShowVoiceTip
    }

    fun setHasShowVoiceTip() {
        getMeetingTempConfig().hasShowVoiceTip = true
    }

    fun hasShowShareTip(): Boolean {
        return getMeetingTempConfig().hasShowShareTip
    }

    fun setHasShowShareTip() {
        getMeetingTempConfig().hasShowShareTip = true
    }

    fun hasShowAllMuteTip(): Boolean {
        return getMeetingTempConfig().hasShowAllMuteTip
    }

    fun setHasShowAllMuteTip() {
        getMeetingTempConfig().hasShowAllMuteTip = true
    }

    /**
     * 是否可以查看全部人员
     */
    fun isShowAllUsers(): Boolean {
        // Hosts always see everyone. Otherwise a full meeting hides the list, and if it is not
        // full only showWholeAttendList == 1 shows it.
        if (isSelfMaster()) return true
        if (isMeetingMax())  return false
        return getMeetingSyncConfig().showWholeAttendList == 1
    }

    fun hasShowUserListTip(): Boolean {
        return getMeetingTempConfig().hasShowUserListTip
    }

    fun setHasShowUserListTip() {
        getMeetingTempConfig().hasShowUserListTip = true
    }

    /**
     * 是否显示入会、退会提示
     */
    fun shouldShowEnterQuitHint(): Boolean = self?.hasShowTips() ?: false

    /**
     * 是否可以在白板上标注，有主持人权限或者主讲人时，可以标注
     */
    fun canDrawComment(): Boolean {
        // Hosts and main speakers may always annotate; others need shareNotes == 1.
        return if (isSelfMaster() || isSelfMainSpeaker()) true else getMeetingSyncConfig().shareNotes == 1
    }

    /**
     * Returns null when cmdline or its role list is missing; otherwise the entries split on "|".
     */
    fun getConfSet() = cmdline?.getRoleList()?.split("|")

    fun hasWhiteBoardUnload(): Boolean {
        return getMeetingTempConfig().hasWhiteBoardUnLoad
    }

    fun setHasWhiteBoardUnload() {
        getMeetingTempConfig().hasWhiteBoardUnLoad = true
    }

    /**
     * 是否要显示水印
     */
    fun isWaterMarkEnabled(): Boolean = getMeetingSyncConfig().watermark == 1

    /**
     * 更新会议状态
     */
    fun updateMeetingCreated(isCreated: Boolean) {
        TangInterface.isConferenceCreated = isCreated
    }

    /**
     * 设置加入标志码
     */
    fun setJoinTag(tag: String) {
        // Does nothing when meetingReq is null.
        meetingReq?.customstr = tag
    }

    /**
     * 接收同步信息
     */
    fun onSyncConfigChanged(isInitials: Boolean, configStr: String?) {
        // With isInitials true, no per-property callbacks are passed, and listeners get a single
        // onSettingInitialed instead. Otherwise each changed property is forwarded to every sync
        // listener. In both cases the local meeting settings are rewritten afterwards. Malformed
        // JSON is only logged, and nothing is updated.
        LogUtil.i(TAG, "sync config changed: $configStr")
        if (configStr == null || configStr.isEmpty()) return
        try {
            val config = gson.fromJson(configStr, MeetingSyncConfig::class.java)
            // 非初始化时，把单项配置变化转发给同步监听
            val listener = if (isInitials) null else object : MeetingSyncConfig.SyncPropertyCallBack {
                override fun onAttendSeqChanged() {
                    for (callback in syncCallBackList) callback.onAttendSeqChanged()
                }

                override fun onBarragePosChanged(position: Int) {
                    for (callback in syncCallBackList) callback.onBarragePosChanged(position)
                }

                override fun onFreeChatChanged() {
                    for (callback in syncCallBackList) callback.onFreeChatChanged()
                }

                override fun onInteractiveCardChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onInteractiveCardChanged(enabled)
                }

                override fun onLotteryChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onLotteryChanged(enabled)
                }

                override fun onMeetingInfoShowScopeChanged() {
                    for (callback in syncCallBackList) callback.onMeetingInfoShowScopeChanged()
                }

                override fun onRedEnvelopeChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onRedEnvelopeChanged(enabled)
                }

                override fun onReliveMuteChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onReliveMuteChanged(enabled)
                }

                override fun onShareChanged() {
                    for (callback in syncCallBackList) callback.onShareChanged()
                }

                override fun onShareNotesChanged() {
                    for (callback in syncCallBackList) callback.onShareNotesChanged()
                }

                override fun onShowAttendListChanged() {
                    for (callback in syncCallBackList) callback.onShowAttendListChanged()
                }

                override fun onSignInChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onSignInChanged(enabled)
                }

                override fun onWaitingRoomControllerChanged(controller: Int) {
                    for (callback in syncCallBackList) callback.onWaitingRoomControllerChanged(controller)
                }

                override fun onWaitingRoomCustomChanged(custom: String) {
                    for (callback in syncCallBackList) callback.onWaitingRoomCustomChanged(custom)
                }

                override fun onWaitingRoomSwitchChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onWaitingRoomSwitchChanged(enabled)
                }

                override fun onWaitingRoomWhoStayChanged(whoStay: Int) {
                    for (callback in syncCallBackList) callback.onWaitingRoomWhoStayChanged(whoStay)
                }

                override fun onWaterMarkChanged() {
                    for (callback in syncCallBackList) callback.onWaterMarkChanged()
                }
            }
            // Applies the parsed values to the shared config instance, so every getter in this
            // object sees them afterwards.
            getMeetingSyncConfig().updateConfig(config, listener)
            if (isInitials) {
                for (callback in syncCallBackList) {
                    callback.onSettingInitialed()
                }
            }
            // 更新本地入会选项
            updateLocalMeetingSettings()
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.message ?: "")
        }
    }


    /**
     * 接收同步新版本信息
     */
    fun onSyncConfigChangedNew(isInitials: Boolean, configStr: String?) {
        // Same flow as onSyncConfigChanged, but it parses a SettingBean, sets the barrage position
        // on the initial load, and does not rewrite meetingSettings.
        LogUtil.i(TAG, "sync config changed new: $configStr")
        if (configStr == null || configStr.isEmpty()) return
        try {
            val config = gson.fromJson(configStr, SettingBean::class.java)
            // 非初始化时，把单项配置变化转发给同步监听
            val listener = if (isInitials) null else object : MeetingSyncConfig.SyncPropertyCallBack {
                override fun onAttendSeqChanged() {
                    for (callback in syncCallBackList) callback.onAttendSeqChanged()
                }

                override fun onBarragePosChanged(position: Int) {
                    for (callback in syncCallBackList) callback.onBarragePosChanged(position)
                }

                override fun onFreeChatChanged() {
                    for (callback in syncCallBackList) callback.onFreeChatChanged()
                }

                override fun onInteractiveCardChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onInteractiveCardChanged(enabled)
                }

                override fun onLotteryChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onLotteryChanged(enabled)
                }

                override fun onMeetingInfoShowScopeChanged() {
                    for (callback in syncCallBackList) callback.onMeetingInfoShowScopeChanged()
                }

                override fun onRedEnvelopeChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onRedEnvelopeChanged(enabled)
                }

                override fun onReliveMuteChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onReliveMuteChanged(enabled)
                }

                override fun onShareChanged() {
                    for (callback in syncCallBackList) callback.onShareChanged()
                }

                override fun onShareNotesChanged() {
                    for (callback in syncCallBackList) callback.onShareNotesChanged()
                }

                override fun onShowAttendListChanged() {
                    for (callback in syncCallBackList) callback.onShowAttendListChanged()
                }

                override fun onSignInChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onSignInChanged(enabled)
                }

                override fun onWaitingRoomControllerChanged(controller: Int) {
                    for (callback in syncCallBackList) callback.onWaitingRoomControllerChanged(controller)
                }

                override fun onWaitingRoomCustomChanged(custom: String) {
                    for (callback in syncCallBackList) callback.onWaitingRoomCustomChanged(custom)
                }

                override fun onWaitingRoomSwitchChanged(enabled: Boolean) {
                    for (callback in syncCallBackList) callback.onWaitingRoomSwitchChanged(enabled)
                }

                override fun onWaitingRoomWhoStayChanged(whoStay: Int) {
                    for (callback in syncCallBackList) callback.onWaitingRoomWhoStayChanged(whoStay)
                }

                override fun onWaterMarkChanged() {
                    for (callback in syncCallBackList) callback.onWaterMarkChanged()
                }
            }
            getMeetingSyncConfig().updateConfig(config, listener)
            if (isInitials) {
                // A barrageShowLocation of 0 selects rolling barrage; any other value, null
                // included, selects the list.
                barragePos = if (getMeetingSyncConfig().barrageShowLocation == 0) LiveBarrageType.BARRAGE_ROLL else LiveBarrageType.BARRAGE_LIST
                for (callback in syncCallBackList) {
                    callback.onSettingInitialed()
                }
            }
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.message ?: "")
        }
    }

    fun dispatchSyncConfigChanged(confSet: String, newConfSet: String, changeSet: String) {
        // Each call launches on a new MainScope, so the work runs later on the main thread. The
        // top-level function receives changeSet before newConfSet.
        val coroutineScope = MainScope()
        coroutineScope.launch {
            com.cydelix.service.dispatchSyncConfigChanged(confSet, changeSet, newConfSet)
        }
    }


    /**
     * 更新自己的权限配置，按参数添加或移除全体静音时自行解除静音的权限
     */
    fun setMutePower(canUnMuteSelf: Boolean) {
        // Rebuilds the user's power list from self's roles, split on ";"; with no self it starts
        // empty. Host and speaker entries are removed (one occurrence each), and the self-unmute
        // entry is added once or removed. The result, joined with ";", is written to the meeting
        // manager.
        val newUserPowers = mutableListOf<String>()
        val originRoles = self?.userCustomizedRoles
        if (originRoles != null) {
            newUserPowers.addAll(originRoles.split(";"))
        }
        newUserPowers.remove(UserCustomizedRole.ROLE_HOST)
        newUserPowers.remove(UserCustomizedRole.ROLE_SPEAKER)
        val enableUnMuteRole = UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE
        if (canUnMuteSelf) {
            if (!newUserPowers.contains(enableUnMuteRole)) {
                newUserPowers.add(enableUnMuteRole)
            }
        } else {
            newUserPowers.remove(enableUnMuteRole)
        }
        TangService.getInstance().meetingManager.setConfigDataItem(4L, TextUtils.join(";", newUserPowers))
    }

    fun syncConfigChanged(){
        // Launches on a new MainScope, so this returns before the sync work runs on the main
        // thread.
        val coroutineScope = MainScope()
        coroutineScope.launch {
            com.cydelix.service.syncConfigChanged()
        }
    }

    fun isInMeeting(): Boolean {
        val meetingManager = TangService.getInstance().meetingManager
        // A meeting counts as joined only when the meeting manager exists and its id is positive.
        return meetingManager != null && meetingManager.id() > 0
    }

    /**
     * 是否允许聊天
     */
    fun isFreeChat(): Boolean {
        val freeChat = getMeetingSyncConfig().isFreeChat
        // A missing value means chat is allowed; only 0 disables it.
        return freeChat == null || freeChat != 0
    }

    /**
     * 是否可以重命名
     */
    fun canRename(): Boolean {
        LogUtil.d(TAG, "meetingSyncConfig:${getMeetingSyncConfig().rename}, meetingInfo:${meetingInfo?.rename}")
        // The synced value wins, then meetingInfo, then 0. Example: sync null and meetingInfo 1
        // give true; sync 0 and meetingInfo 1 give false.
        return (getMeetingSyncConfig().rename ?: meetingInfo?.rename ?: 0) == 1
    }
    /**
     * 是否能移交主持
     */
    fun enableTransferHost(): Boolean {
        return getMeetingSyncConfig().transferHost == 1
    }
    /**
     * 是否展示PCode
     */
    fun enableShowPCode(): Boolean {
        LogUtil.d(TAG, "meetingSyncConfig:meetingInfoShowScope=${getMeetingSyncConfig().meetingInfoShowScope}")
        val shouldShowPcode = getMeetingSyncConfig().meetingInfoShowScope?.contains("1") == true
        // Equivalent to isHost() || (scope contains "1" && !isCloud()): hosts always see the code,
        // and others see it only outside cloud meetings when scope "1" is present.
        return !((!shouldShowPcode || isCloud()) && !isHost())
    }

    /**
     * 等待室显示相关
     */
    fun getWaitingRoomController(): Int? {
        return getMeetingSyncConfig().waitingRoomController
    }

    fun getWaitingRoomCustom(): String {
        return getMeetingSyncConfig().waitingRoomCustom ?: ""
    }
    /**
     * 是否可以显示硬件信息
     */
    fun enableHardWare(): Boolean {
        LogUtil.d(TAG, "meetingSyncConfig:meetingInfoShowScope=${getMeetingSyncConfig().meetingInfoShowScope}")
        val shouldShowPcode = getMeetingSyncConfig().meetingInfoShowScope?.contains("3") == true
        // Scope "3" shows hardware information to everyone; without it, only hosts see it.
        return if(shouldShowPcode) true else isHost()
    }

    /**
     * 是否可以设置联席主持人
     */
    fun enableJointHost(): Boolean {
        // A non-null synced jointHost wins; otherwise meetingInfo's value is used, then 0. Only 1
        // enables joint hosts.
        return (if (getMeetingSyncConfig().jointHost != null) getMeetingSyncConfig().jointHost else meetingInfo?.jointHost
                ?: 0) == 1
    }

    /**
     * 是否打开互动卡片
     */
    fun isInteractionCardEnabled(): Boolean {
        // In a live meeting each feature switch also needs isLiveParamValid; outside live only the
        // synced value counts.
        return if (isLive()) {
            getMeetingSyncConfig().interactiveCard == 1 && isLiveParamValid
        } else {
            getMeetingSyncConfig().interactiveCard == 1
        }
    }

    fun isRedPacketEnabled(): Boolean {
        return if (isLive()) {
            // Unlike isRedEnvelopEnabled, this also requires the user to be a host or joint host.
            isLiveParamValid && getMeetingSyncConfig().redEnvelope == 1 && isHost()
        } else {
            ( getMeetingSyncConfig().redEnvelope == 1) && isHost()
        }
    }

    fun isRedEnvelopEnabled(): Boolean {
        return if (isLive()) {
            isLiveParamValid && getMeetingSyncConfig().redEnvelope == 1
        } else {
            (getMeetingSyncConfig().redEnvelope == 1)
        }
    }

    fun isSignInEnabled(): Boolean {
        return if (isLive()) {
            isLiveParamValid && getMeetingSyncConfig().signIn == 1
        } else {
            (getMeetingSyncConfig().signIn == 1)
        }
    }

    fun isLotteryEnabled(): Boolean {
        return if (isLive()) {
            isLiveParamValid && getMeetingSyncConfig().lottery == 1
        } else {
            (getMeetingSyncConfig().lottery == 1)
        }
    }

    /**
     * 更新用户入会选项，一般在会中配置修改后调用
     */
    fun updateLocalMeetingSettings() {
        // Does nothing until meetingSettings has been set. Any parse or write failure is logged,
        // and the old string is kept.
        if (meetingSettings.isNullOrEmpty()) return
        try {
            val oldSetting = meetingSettings!!
            LogUtil.d(TAG, "updateLocalMeetingSettings old setting is $oldSetting")
            val json = JSONObject(oldSetting)
            val confSet = json.optJSONObject("conferenceset")
            confSet?.apply {
                // Only entries already present under conferenceset are updated; each "v" receives
                // the synced value as a string, so a watermark of 1 is written as "1".
                optJSONObject("watermark")?.put("v", getMeetingSyncConfig().watermark.toString())
                optJSONObject("share")?.put("v", getMeetingSyncConfig().share.toString())
                optJSONObject("shareNotes")?.put("v", getMeetingSyncConfig().shareNotes.toString())
                optJSONObject("attendeeSeq")?.put("v", getMeetingSyncConfig().attendeeSeq.toString())
                optJSONObject("showWholeAttendList")?.put("v", getMeetingSyncConfig().showWholeAttendList.toString())
                optJSONObject("isFreeChat")?.put("v", getMeetingSyncConfig().isFreeChat.toString())
                optJSONObject("meetingInfoShowScope")?.put("v", getMeetingSyncConfig().meetingInfoShowScope.toString())
                userUnMuteBySelfConfigInAllMute?.let {
                    // Written only while an override exists, and as the number 1 or 0 rather than
                    // a string.
                    optJSONObject("relieveMute")?.put("v", if (it == "1") 1 else 0)
                }
            }
            meetingSettings = json.toString()
            LogUtil.d(TAG, "updateLocalMeetingSettings new setting is $meetingSettings")
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.e(TAG, "updateLocalMeetingSettings error, message: ${e.message}", e)
        }
    }

    /**
     * True for the master role or a joint host.
     */
    fun isHost(): Boolean = (self?.isRoleMaster == true) or (self?.isJointHost == true)

    fun canShowSyncTip(): Boolean = !isCloud()

    /**
     * Clears the per-meeting state. cmdline, meetingInfo, oldMode, confMode, currentMediaCount,
     * the video and VIP listener lists, and the stored VIP response are left untouched.
     */
    fun release() {
        configChangeCallbackList.clear()
        syncCallBackList.clear()
        meetingTempConfig = null
        meetingSyncConfig = null
        userUnMuteBySelfConfigInAllMute = null
        self = null
        currentMode = null
        isKicked = false
        isCameraOn = false
        hasShownPoolModeTip = false
        isSyncOn = false
        syncLayoutType = 0
        isBarrageOn = false
        barragePos = LiveBarrageType.BARRAGE_LIST
        meetingSettings = null
        liveUser = null
    }

    /**
     * Listeners must not add or remove listeners of the same list while being notified, because
     * the loops iterate these ArrayLists directly and would throw ConcurrentModificationException.
     */
    private val configChangeCallbackList = ArrayList<ConfigChangeCallback>()
    private val videoConfigChangeCallbackList = ArrayList<VideoConfigChangeCallback>()
    /**
     * Internal rather than private, so code elsewhere in the module can read the sync listeners.
     */
    internal val syncCallBackList = ArrayList<ConfigSyncCallBack>()

    private val conferenceVipsCallbackList = ArrayList<ConferenceVipsCallback>()

    /**
     * The last VIP response received; it is replayed to VIP listeners registered afterwards.
     */
    private var conferenceVipsResp: ConferenceVipsResp? = null
}
