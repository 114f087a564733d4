/*
 * Acts as the in-meeting control layer between the meeting services and the meeting screen:
 * services report events through callbacks, and the view model turns them into LiveData values
 * that the UI observes, such as numeric toolbar codes, badge counters, toasts and role-change
 * ticks. UI actions come back in through public methods, and most of these delegate to the same
 * services. The init block must run before any event arrives. It resolves the shared service
 * instances, registers this object and its anonymous callbacks, and seeds pool or sync mode,
 * unread counts and waiting-room figures from the meeting's config data items. One mutable
 * meetingMsgData object is updated by several callbacks and reposted whole after each change.
 * onCleared unregisters exactly what init registered, while release tears down process-wide state
 * and must be called separately.
 */
package com.cydelix.meeting.vm

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.store.DataStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cydelix.TangSdkApp
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.common.Constants
import com.cydelix.common.bean.CallResult
import com.cydelix.common.bean.HeadSetData
import com.cydelix.common.bean.HistoryNum
import com.cydelix.common.bean.MeetingMsgData
import com.cydelix.common.bean.PstnResult
import com.cydelix.common.bean.UserOperateResult
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.common.permission.PermissionManager
import com.cydelix.common.utils.MeetingUtil
import com.cydelix.components.FloatManager
import com.cydelix.data.CmdlineBean
import com.cydelix.data.FraudReq
import com.cydelix.data.FraudResp
import com.cydelix.data.SyncModeChange
import com.cydelix.data.SyncStatusChange
import com.cydelix.data.ToastType
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.comment.bean.CommentToolBean
import com.cydelix.meeting.dialog.ExitMeetingDialog
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.meeting.rollcall.RollCallData
import com.cydelix.meeting.rollcall.RollCallInfo
import com.cydelix.meeting.rollcall.RollCallListener
import com.cydelix.meeting.rollcall.RollCallService
import com.cydelix.meeting.ui.InMeetingService
import com.cydelix.meeting.ui.VideoSharePreviewActivity
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.message.CustomizedMessageListener
import com.cydelix.message.CustomizedMessageManager
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.net.http.resp.bean.MeetingInfoResp
import com.cydelix.net.http.resp.bean.MeetingInfoResp2
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.sdk.ExtraInfo
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.bean.ShareCheckBean
import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.utils.DesktopShareUtil
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.AudioService
import com.cydelix.service.ChatService
import com.cydelix.service.ConfigService
import com.cydelix.service.DesktopService
import com.cydelix.service.DeviceService
import com.cydelix.service.FloatViewService
import com.cydelix.service.InviteService
import com.cydelix.service.MeetingService
import com.cydelix.service.PoolSyncService
import com.cydelix.service.ServiceManager
import com.cydelix.service.StreamService
import com.cydelix.service.SyncService
import com.cydelix.service.UserService
import com.cydelix.service.VideoService
import com.cydelix.service.WaitingRoomChatService
import com.cydelix.service.WhiteboardService
import com.cydelix.service.base.IInviteService
import com.cydelix.service.bean.CallingState
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.SyncMode
import com.cydelix.service.bean.SyncModel
import com.cydelix.service.bean.UserCustomizedRole
import com.cydelix.service.util.VoiceInspire
import com.cydelix.tangmeeting.R
import com.cydelix.tangmeeting.util.SystemUtils
import com.tang.meetingsdk.IUser
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.DesktopShareParam
import com.tang.meetingsdk.bean.MeetingStatus
import com.tang.meetingsdk.bean.StreamInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements the user, desktop, audio, chat, invitee, waiting-room chat and waiting-room listener
 * interfaces directly. init registers `this` with each matching service, so these overrides start
 * firing during construction and stop only when onCleared removes them.
 */
class MeetingControlViewModel : BaseViewModel(), UserService.UserServiceCallBack,
    DesktopService.DesktopServiceCallBack, AudioService.AudioServiceCallBack,
    ChatService.ChatServiceCallBack, IInviteService.InviteeServiceCallBack,
    WaitingRoomChatService.ChatServiceCallBack, WaitingRoomServiceListener {

    /**
     * Unlike the lazy services below, this one is resolved when the object is created. getOrPut
     * returns the instance already stored in ServiceManager.serviceMap under this class, or
     * creates one through the no-argument constructor and stores it, so every holder shares one
     * instance per class. The cast relies on each map entry being keyed by its own class.
     */
    internal val meetingService: MeetingService =
        ServiceManager.serviceMap.getOrPut(MeetingService::class.java) {
            MeetingService::class.java.newInstance()
        } as MeetingService

    /**
     * Created on first use and owned by this view model rather than by ServiceManager; listeners
     * reach it through addCustomizedMessageListener, and it is only torn down in release, not in
     * onCleared.
     */
    internal val customizedMessageManager: CustomizedMessageManager by lazy {
        CustomizedMessageManager()
    }

    /**
     * Each lazy service uses the same getOrPut pattern as meetingService; for most of them the
     * first access happens inside init while callbacks are being registered.
     */
    private val whiteboardService: WhiteboardService by lazy {
        ServiceManager.serviceMap.getOrPut(WhiteboardService::class.java) {
            WhiteboardService::class.java.newInstance()
        } as WhiteboardService
    }
    private val audioService: AudioService by lazy {
        ServiceManager.serviceMap.getOrPut(AudioService::class.java) {
            AudioService::class.java.newInstance()
        } as AudioService
    }
    internal val userService: UserService by lazy {
        ServiceManager.serviceMap.getOrPut(UserService::class.java) {
            UserService::class.java.newInstance()
        } as UserService
    }
    private val deviceService: DeviceService by lazy {
        ServiceManager.serviceMap.getOrPut(DeviceService::class.java) {
            DeviceService::class.java.newInstance()
        } as DeviceService
    }
    private val videoService: VideoService by lazy {
        ServiceManager.serviceMap.getOrPut(VideoService::class.java) {
            VideoService::class.java.newInstance()
        } as VideoService
    }
    private val desktopService: DesktopService by lazy {
        ServiceManager.serviceMap.getOrPut(DesktopService::class.java) {
            DesktopService::class.java.newInstance()
        } as DesktopService
    }
    private val floatViewService: FloatViewService by lazy {
        ServiceManager.serviceMap.getOrPut(FloatViewService::class.java) {
            FloatViewService::class.java.newInstance()
        } as FloatViewService
    }
    /**
     * Not taken from ServiceManager, so each view model gets its own FloatManager for the
     * share-stop floating view.
     */
    private val floatManager: FloatManager by lazy { FloatManager() }
    internal val streamService: StreamService by lazy {
        ServiceManager.serviceMap.getOrPut(StreamService::class.java) {
            StreamService::class.java.newInstance()
        } as StreamService
    }
    internal val rollCallService: RollCallService by lazy {
        ServiceManager.serviceMap.getOrPut(RollCallService::class.java) {
            RollCallService::class.java.newInstance()
        } as RollCallService
    }
    private val chatService: ChatService by lazy {
        ServiceManager.serviceMap.getOrPut(ChatService::class.java) {
            ChatService::class.java.newInstance()
        } as ChatService
    }
    private val waitingRoomChatService: WaitingRoomChatService by lazy {
        ServiceManager.serviceMap.getOrPut(WaitingRoomChatService::class.java) {
            WaitingRoomChatService::class.java.newInstance()
        } as WaitingRoomChatService
    }
    private val waitingRoomService: WaitingRoomService by lazy {
        ServiceManager.serviceMap.getOrPut(WaitingRoomService::class.java) {
            WaitingRoomService::class.java.newInstance()
        } as WaitingRoomService
    }
    private val inviteService: InviteService by lazy {
        ServiceManager.serviceMap.getOrPut(InviteService::class.java) {
            InviteService::class.java.newInstance()
        } as InviteService
    }
    private val poolSyncService: PoolSyncService by lazy {
        ServiceManager.serviceMap.getOrPut(PoolSyncService::class.java) {
            PoolSyncService::class.java.newInstance()
        } as PoolSyncService
    }
    private val syncService: SyncService by lazy {
        ServiceManager.serviceMap.getOrPut(SyncService::class.java) {
            SyncService::class.java.newInstance()
        } as SyncService
    }

    // 会议信息
    var simpleInfo: MeetingInfoResp2? = null
    var fraudInfo: FraudResp? = null
    /**
     * Set to true only when a desktop share starts with this device's SDK user as operator;
     * onDesktopShareStopped reads it to decide whether local screen capture must also be stopped.
     */
    var isShareBySelf = false
    var isVideoClose = false
    var showUserRedDot = false
    /**
     * One shared mutable object: invitee, user-joined, chat, customer-service tip and waiting-room
     * fields are each written by a different method, and the whole object is posted to
     * meetingMsgChange every time, so observers always receive all flags together.
     */
    var meetingMsgData = MeetingMsgData(false, false, false)

    // 会议工具栏
    var voiceControlResult = MutableLiveData<Long>()
    /**
     * Video toolbar codes as posted by updateVideoState and the share methods: 0 for any other
     * share status, 1 when video is open, 2 when closed or stopped, and 3 when the current
     * configuration forbids video sharing.
     */
    var videoControlResult = MutableLiveData<Long>()
    /**
     * Desktop share codes: 0 means sharing is allowed and this user is not sharing, 1 means no
     * share permission, 2 means this user's share started, and 3 means a share stopped.
     */
    var shareControlResult = MutableLiveData<Long>()
    /**
     * Receives only positive statuses; onRobShareStatus drops zero and negative values.
     */
    var robShareStatusResult = MutableLiveData<Long>()

    // 会议消息
    var meetingMsgChange = MutableLiveData<MeetingMsgData>()
    /**
     * Written by updateRecordState from the service's recording flag whenever the toolbar state is
     * refreshed.
     */
    var meetingRecordChange = MutableLiveData<Boolean>()
    var meetingQuitChange = MutableLiveData<QuitReason>()
    var meetingQuitBefore = MutableLiveData<Boolean>()
    var meetingStatusChange = MutableLiveData<MeetingStatus>()
    var meetingReadyChange = MutableLiveData<Boolean>()
    var videoReadyChange = MutableLiveData<Boolean>()
    var handupChange = MutableLiveData<Boolean>()
    var syncStatusChange = MutableLiveData<SyncStatusChange>()
    var callResult = MutableLiveData<CallResult>()
    var speakingChange = MutableLiveData<List<GNetUser>>()
    var recordTimeChange = MutableLiveData<Long>()

    var poolModeChange = MutableLiveData<SyncModeChange>()

    var rollCallData = MutableLiveData<RollCallData>()
    var rollCallResult = MutableLiveData<Int>()
    /**
     * Works as a change counter rather than a value: role callbacks add 1 through
     * `value?.plus(1)`, so observers react to every tick starting from 0. Because it is written
     * with setValue, those callbacks have to arrive on the main thread.
     */
    var roleChanged = MutableLiveData(0) // used for drive refresh
    /**
     * Mirrors onCanShowWR from the waiting-room service.
     */
    var waitingRoomSwitch = MutableLiveData(false)
    val speakerData = MutableLiveData<GNetUser>()
    val toastData = MutableLiveData<ToastType>()

    var muteAllChanged = ControllableLiveData<Boolean>()

    var pstnResult = MutableLiveData<PstnResult>()
    var headChange = MutableLiveData<HeadSetData>()
    var whiteboardStatus = MutableLiveData<Boolean>()
    var commentControlResult = MutableLiveData<Boolean>()
    var commentOpenResult = MutableLiveData<Boolean>()
    var waterMarkControlResult = MutableLiveData<Boolean>()

    //user状态变化，用来展示tip
    val userOperateResult = MutableLiveData<UserOperateResult>()
    /**
     * userOperateResult, set just above, carries a join (1) or leave (0) hint with the user's
     * name, and showUserOperateHint resets it to type -1 with an empty name after a delay so the
     * tip disappears.
     */
    val networkWarning = MutableLiveData<Boolean>()
    val userReadyResult = MutableLiveData<Boolean>()
    val freeChatResult = MutableLiveData<Boolean>()
    val barragePosResult = MutableLiveData<Int>()
    val barrageOpenResult = MutableLiveData<Boolean>()
    val interactiveCardConfig = MutableLiveData<Boolean>()
    val redEnvelopeConfig = MutableLiveData<Boolean>()
    /**
     * Tracks the outcome of the last outgoing PSTN call: call() sets CALLING and hangUp() sets
     * NONE. onCallFailed and onCallSuccess post a CallResult only while the state is CALLING and
     * then move it on, so one call yields at most one result.
     */
    private var callState: Int = CallingState.NONE
    /**
     * One-shot callback stored by openDeskTopComment; it is invoked and cleared either immediately
     * or on the next onDesktopCommentOpened.
     */
    private var commentOpenCallBack: OnCommentOpenCallBack? = null
    val liveStatusResult = MutableLiveData<Pair<Long, Long>>()
    val liveDurationResult = MutableLiveData<Long>()
    val liveStarterResult = MutableLiveData<Boolean>()
    val inWaitingRoomResult = MutableLiveData<Boolean>()
    /**
     * Handles meeting-level events in a separate class that receives this view model; registered
     * in init and removed in onCleared.
     */
    private val meetingServiceCallBack: MeetingService.MeetingServiceCallBack = MeetingServiceCallBackImpl(this)

    /**
     * Listens for mode and meeting-size configuration changes from ConfigService; added at the end
     * of mode initialisation in init.
     */
    private val configChangeCallback = object : ConfigService.ConfigChangeCallback {
        override fun onModeChanged(oldModel: SyncMode?, model: SyncMode?) {
            // A null new mode is ignored entirely; otherwise the old and new modes are posted
            // together so the UI can compare them.
            model?.run {
                poolModeChange.value = SyncModeChange(oldModel, model)
                // 模式切换后禁止分享视频时，结束自己的视频分享
                if (!ConfigService.canShareVideo() && userService.getSelf().isVideoShare) {
                    stopVideoShare()
                }
                // Run after every mode change because canShareVideo may have flipped; for example,
                // a switch that forbids video makes updateVideoState post 3.
                updateVideoState()
            }
        }

        override fun onMeetingMaxChanged(isMax: Boolean) {
            // 停止视频分享，主讲人除外
            if (isMax && getSelf().isVideoShare && !getSelf().isRoleMainSpeaker) {
                LogUtil.i(TAG, "onMeetingMaxChanged, stop share video")
                stopVideoShare()
            }
        }
    }

    private val whiteboardCallBack: WhiteboardService.WhiteboardCallBack =
        object : WhiteboardService.WhiteboardCallBack {
            // A whiteboard share start shows a share toast through notifyShareReceived when
            // another user is the operator; a stop is only logged.
            override fun onWhiteboardShareStarted(
                streamId: Long,
                operatorId: Long,
                pageWidth: Long,
                pageHeight: Long
            ) {
                LogUtil.d(TAG, "onWhiteboardShareStarted 显示批注小球")
                notifyShareReceived(operatorId)
            }

            override fun onWhiteboardShareStopped(streamId: Long) {
                LogUtil.d(TAG, "onWhiteboardShareStopped 隐藏批注小球")
            }
        }

    /**
     * Speaking-level callback built around this view model; registered with VoiceInspire in init
     * and removed in onCleared.
     */
    private val inspireCallBack: VoiceInspire.VoiceInspireCallBack = InspireCallBack(this)

    private val rollCallListener = object : RollCallListener {
        // Updates pass true as the first RollCallData argument and status changes pass false, so
        // observers can tell the two events apart.
        override fun onRollCallUpdate(rollCallInfo: RollCallInfo) {
            rollCallData.value = RollCallData(true, rollCallInfo)
        }

        override fun onRollCallStatusChanged(rollCallInfo: RollCallInfo) {
            rollCallData.value = RollCallData(false, rollCallInfo)
        }

        override fun onCheckIn(success: Boolean, userIdList: MutableList<Long>, checkInMessage: String) {
            LogUtil.i(TAG, "onCheckIn()")
            // rollCallResult codes: 0 for a successful check-in, 1 for a failed one, and 2 (set in
            // onDenyCheckIn) for a refusal.
            rollCallResult.value = if (success) 0 else 1
            // On success with a non-empty message, the message is forwarded as a custom message to
            // the user ids supplied by the roll-call service.
            if (success && checkInMessage.isNotEmpty()) {
                meetingService.sendCustomMessage(userIdList, checkInMessage)
            }
        }

        override fun onDenyCheckIn() {
            rollCallResult.value = 2
            // 拒绝签到后标记为已取消
            rollCallService.setCancelled()
        }
    }

    /**
     * Every handler here uses postValue, which may be called from any thread and delivers the last
     * value on the main thread.
     */
    private val configSyncCallback = object : ConfigService.ConfigSyncCallBack {
        override fun onShareChanged() {
            // When sharing is allowed, only a 1 (no permission) is reset to 0, so a 2 or 3 for an
            // ongoing or just-ended share is left in place. Example: the value is 1 and permission
            // returns, so 0 is posted; the value is 2 and permission is confirmed, so nothing is
            // posted.
            if (ConfigService.canShareDesktop()) {
                if (shareControlResult.value == 1L) {
                    shareControlResult.postValue(0)
                }
            } else {
                shareControlResult.postValue(1)
            }
        }

        override fun onShareNotesChanged() {
            commentControlResult.postValue(ConfigService.canDrawComment())
        }

        override fun onWaterMarkChanged() {
            waterMarkControlResult.postValue(ConfigService.isWaterMarkEnabled())
        }

        override fun onFreeChatChanged() {
            // The master's own free-chat switch is not echoed back to the master's UI.
            if (!ConfigService.isSelfMaster()) {
                freeChatResult.postValue(ConfigService.isFreeChat())
            } else {
                LogUtil.i(TAG, "master do not react for free chat changing")
            }
        }

        override fun onBarragePosChanged(pos: Int) {
            barragePosResult.postValue(pos)
        }

        override fun onInteractiveCardChanged(enable: Boolean) {
            interactiveCardConfig.postValue(enable)
        }

        override fun onRedEnvelopeChanged(enable: Boolean) {
            redEnvelopeConfig.postValue(enable)
        }

        override fun onSettingInitialed() {
            // Barrage position codes: 0 for the rolling barrage type, 1 for any other position;
            // init posts the same mapping once.
            barragePosResult.postValue(if (ConfigService.barragePos == LiveBarrageType.BARRAGE_ROLL) 0 else 1)
        }
    }

    /**
     * Sync breaks and sync status changes both post a SyncStatusChange and then refresh share and
     * barrage state, since both depend on whether sync is active.
     */
    private val syncServiceCallback = object : SyncService.SyncServiceCallBack {
        override fun onBarrageConfigChanged(opened: Boolean) {
            barrageOpenResult.postValue(opened)
        }

        override fun onSyncBreak() {
            syncStatusChange.postValue(SyncStatusChange(false, false))
            updateShareState()
            updateBarrage()
        }

        override fun onSyncStatusChanged(isOpen: Boolean, isBreak: Boolean) {
            syncStatusChange.postValue(
                SyncStatusChange(isOpen, !isBreak && ConfigService.canShowSyncTip())
            )
            updateShareState()
            updateBarrage()
        }
    }

    fun getSelf(): GNetUser {
        return userService.getSelf()
    }

    /**
     * user callback
     */
    override fun onUsersAdded(userList: MutableList<GNetUser>) {
        // A join hint is posted for each added user who passes shouldUserShowEnterQuitHint, so
        // several joins in one batch overwrite each other and the last qualifying user is shown.
        userList.forEach {
            if (shouldUserShowEnterQuitHint(it)) {
                showUserOperateHint(1, it)
            }
        }

        // 标记有新用户加入
        meetingMsgData.hasUserAdd = userList.isNotEmpty()
        meetingMsgChange.postValue(meetingMsgData)
    }

    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        // Same filter as for joins, with hint type 0 for leaving.
        userList.forEach {
            if (shouldUserShowEnterQuitHint(it)) {
                showUserOperateHint(0, it)
            }
        }
    }

    override fun onUsersInitialed(users: List<GNetUser>) {
        // Checks the current value so the ready signal is not posted again after it has been
        // delivered once.
        if (userReadyResult.value != true) {
            userReadyResult.postValue(true)
        }
    }

    override fun onUserPropertiesChanged(user: GNetUser) {
        // Only changes to this user matter. ConfigService.self is refreshed first so the
        // permission checks inside the update methods see the new properties; then only audio,
        // video-share and role changes trigger a toolbar refresh.
        if (user.isMySelf) {
            ConfigService.self = user
            user.propertyChangeType?.run {
                when (this) {
                    GNetUser.PropertyChangeType.chgAudioStatus -> updateAudioState()
                    GNetUser.PropertyChangeType.chgVideoShareStatus -> updateVideoState()
                    GNetUser.PropertyChangeType.chgUserRoles -> updateShareState()
                    else -> {
                    }
                }
            }
        }
    }

    override fun onMainSpeakerChanged(oldMainSpeaker: GNetUser?, newMainSpeaker: GNetUser?) {
        // The counter moves only when a previous main speaker existed, the speaker actually
        // changed, and this user is on either side. Example: old A (self) and new B gives a tick;
        // old null and new self gives none.
        if (oldMainSpeaker != null && oldMainSpeaker.userId != newMainSpeaker?.userId
            && (oldMainSpeaker.isMySelf || newMainSpeaker?.isMySelf == true)
        ) {
            roleChanged.value = roleChanged.value?.plus(1)
        }

        if (newMainSpeaker != null) {
            // When another user becomes main speaker while this user is the desktop sharer, the
            // share is stopped.
            if (!newMainSpeaker.isMySelf
                && desktopService.getDesktopShareUserId() == userService.getSelf().userId
            ) {
                // 主讲人变为他人时，结束自己的桌面共享
                desktopService.stopShareScreen()
            }
            speakerData.postValue(newMainSpeaker)
        }

        // Annotation permission depends on this user's role, so it is re-posted whenever this user
        // gains or loses the main speaker role.
        if (oldMainSpeaker?.isMySelf == true || newMainSpeaker?.isMySelf == true) {
            commentControlResult.postValue(ConfigService.canDrawComment())
        }

        updateVideoState()
    }

    override fun onRoleLost(roleList: MutableList<Long>) {
        LogUtil.i(TAG, "onRoleLost, $roleList")
        // Losing any role other than host is only logged.
        if (roleList.contains(UserCustomizedRole.ROLE_HOST.toLong())) {
            showToast(ResUtils.getString(TangSdkApp.appContext, R.string.gnet_lost_host_role))
        }
    }

    override fun onHostChanged(oldHost: GNetUser?, newHost: GNetUser?) {
        // Uses the same counter rule as onMainSpeakerChanged: a previous host must exist, it must
        // differ from the new one, and this user must be one of the two.
        if (oldHost != null && oldHost.userId != newHost?.userId
            && (oldHost.isMySelf || newHost?.isMySelf == true)
        ) {
            roleChanged.value = roleChanged.value?.plus(1)
        }

        if (oldHost?.isMySelf == true || newHost?.isMySelf == true) {
            commentControlResult.postValue(ConfigService.canDrawComment())
        }
    }

    override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
        // Any joint-host change for this user ticks the counter and shows a toast that includes
        // the title from RoleHelper, with separate strings for gaining and losing the role.
        if (user.isMySelf) {
            roleChanged.value = roleChanged.value?.plus(1)
            val roleTitle = RoleHelper.getJointHostTitle()
            if (isJointHost) {
                showToast(
                    context.getString(
                        R.string.gnet_be_joint_host, roleTitle
                    )
                )
            } else {
                showToast(
                    context.getString(
                        R.string.gnet_not_be_joint_host, roleTitle
                    )
                )
            }
        }
    }

    override fun onInviteeUnJoinChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        // After the meeting is being quit, invitee updates no longer change the badge; otherwise
        // hasInvitee mirrors whether any invitee has not yet joined.
        if (meetingService.isQuitBefore()) {
            return
        }
        if (inviteeList.isNotEmpty()) {
            meetingMsgData.hasInvitee = true
            meetingMsgChange.postValue(meetingMsgData)
        } else {
            meetingMsgData.hasInvitee = false
            meetingMsgChange.postValue(meetingMsgData)
        }
    }

    /**
     * desktop callback
     */
    override fun onDesktopShareStarted(result: Long, operatorId: Long, groupId: Long) {
        // Only the operator id is compared, against the SDK's own user id; result and groupId are
        // logged only. A 2 is posted only for shares this device started.
        LogUtil.i(TAG, "onDesktopShareStarted, result:$result, operator:$operatorId, groupId:$groupId")
        if (operatorId == TangService.getInstance().self.ID()) {
            isShareBySelf = true
            shareControlResult.postValue(2L)
        }
    }

    override fun onDesktopShareStopped(groupId: Long) {
        LogUtil.i(TAG, "onDesktopShareStopped, groupId:$groupId")
        // Local screen capture is stopped only on API 21 and later and only for a share this
        // device started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isShareBySelf) {
            // 停止录屏
            DesktopShareUtil.stopShare()
        }

        // Set synchronously to 3 before updateShareState posts 0 or 1, so observers first see the
        // stop and then the resulting permission state.
        shareControlResult.value = 3L
        updateShareState()
    }

    override fun onDesktopStreamAdded(streamId: Long) {
        // The stream id is looked up as a group id; when the stream has a source user,
        // notifyShareReceived shows a toast unless that user is this device.
        val streamInfo = streamService.getDesktopStreamInfoByGroupId(streamId)
        streamInfo?.run {
            sourceId?.run {
                notifyShareReceived(this)

                if (this != TangService.getInstance().self.ID()) {
                    LogUtil.d(TAG, "onDesktopStreamAdded 显示批注小球")
                }
            }
        }
    }

    override fun onDesktopStreamRemoved(streamId: Long) {
        LogUtil.d(TAG, "onDesktopStreamRemoved 隐藏批注小球")
    }

    override fun onDesktopCommentOpened(
        result: Long,
        streamId: Long,
        operatorId: Long,
        streamWith: Long,
        streamHeigt: Long
    ) {
        LogUtil.d(TAG, "onDesktopCommentOpened")
        // Without a pending callback, the comment was opened without a request from
        // openDeskTopComment, so whiteboardStatus turns true only if a desktop stream exists and
        // its source is another user. With a pending callback, that callback runs once and is
        // cleared.
        if (commentOpenCallBack == null) {
            val desktopStreamId = desktopService.getDesktopStreamId()
            if (desktopStreamId > 0) {
                val streamInfo = streamService.getDesktopStreamInfoByGroupId(desktopStreamId)
                streamInfo?.run {
                    val sourceUserId = this.sourceId
                    if ((sourceUserId != null) && (sourceUserId != TangService.getInstance().self.ID())) {
                        whiteboardStatus.value = true
                    }
                }
            }
        } else {
            commentOpenCallBack?.onCommentOpened()
            commentOpenCallBack = null
        }
        // Posted on both paths, so commentOpenResult turns true even when whiteboardStatus does
        // not change.
        commentOpenResult.postValue(true)
    }

    override fun onDesktopCommentClosed(streamId: Long) {
        LogUtil.d(TAG, "onDesktopCommentClosed 隐藏批注小球")
        // setValue is used here, so this callback must run on the main thread.
        whiteboardStatus.value = false
        commentOpenResult.postValue(false)
    }

    override fun onRobShareStatus(status: Long) {
        LogUtil.d(TAG, "onRobShareStatus： status=$status")
        if (status > 0) {
            robShareStatusResult.postValue(status)
        }
    }

    override fun onCanShowWR(canShow: Boolean) {
        waitingRoomSwitch.postValue(canShow)
    }

    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        LogUtil.i(TAG, "onSelfStatusInWaitingRoom: $inWaitingRoom")
        // Entering the waiting room on API 21 and later ends this user's own desktop share; the
        // new status is posted in every case.
        if (inWaitingRoom && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 进入等候室，结束分享
            if (isDeskTopShareBySelf) {
                LogUtil.i(TAG, "stopShareDesktop after move into waiting room")
                desktopService.stopShareScreen()
            }
        }
        inWaitingRoomResult.postValue(inWaitingRoom)
    }

    override fun onReConnected() {
        // After a reconnect the waiting-room status is queried again instead of relying on events
        // that may have been missed.
        inWaitingRoomResult.postValue(waitingRoomService.isInWaitingRoom())
    }

    override fun onWRListInited(waitingList: List<WaitingData>) {
        // Every waiting-room list or unread event recomputes both counters from the services, so
        // none of these handlers needs its own argument.
        updateWaitingRoomCount()
    }

    override fun onWaitingRoomUsersAdded(userList: MutableList<GNetUser>) {
        updateWaitingRoomCount()
    }

    override fun onWaitingRoomUsersRemoved(userIdList: MutableList<Long>?) {
        updateWaitingRoomCount()
    }

    override fun onTotalUnReadChanged(count: Long) {
        // Any positive unread count, even 1, sets the chat badge; 0 clears it.
        meetingMsgData.hasChatMsg = count > 0
        meetingMsgChange.postValue(meetingMsgData)
    }

    override fun onWRTotalUnReadChanged(count: Long) {
        updateWaitingRoomCount()
    }

    private fun updateWaitingRoomCount() {
        // Both counts are read fresh from the services and converted to Int; moreToolBarConfig
        // later adds them together for the toolbar badge.
        meetingMsgData.waitingUserCount = waitingRoomService.getWaitingRoomUsersCount().toInt()
        meetingMsgData.waitingMsgCount =
            waitingRoomChatService.totalUnReadWRMsgCount.toInt()
        LogUtil.d(
            TAG, "waitingUserCount: ${meetingMsgData.waitingUserCount}, waitingMsgCount: ${meetingMsgData.waitingMsgCount}"
        )
        meetingMsgChange.postValue(meetingMsgData)
    }

    fun onCsTipChanged(hasCsTip: Boolean) {
        // The only writer of hasCsTip in this class; it is public so the screen can set it.
        meetingMsgData.hasCsTip = hasCsTip
        meetingMsgChange.postValue(meetingMsgData)
    }

    /**
     * Shared by all instances: context is the application context, not an activity, and
     * syncToastCount limits the sync-open toast to once until exitMeeting resets it.
     */
    companion object {
        val context: Context
            get() = TangSdkApp.appContext

        fun getString(idRes: Int): String {
            return context.resources.getString(idRes)
        }

        const val TAG = "MeetingViewModel"

        /**
         * Origin codes for handleOperation's `from` argument, which is only written to the log
         * there.
         */
        const val HANDLE_FROM_MENU = 0
        const val HANDLE_FROM_TAP = 1
        const val HANDLE_FROM_BARRAGE = 2

        var syncToastCount = 0
    }

    val meetingReq: MeetingReq?
        get() = ConfigService.meetingReq

    fun isAutoConnectVoipVoice(): Boolean {
        // When no command line is loaded, voice auto-connect, VoIP and PSTN options default to
        // true, while isLogin defaults to false.
        return ConfigService.cmdline?.isAutoConnectVoipVoice() ?: true
    }

    fun isShowVoip(): Boolean {
        return ConfigService.cmdline?.isShowVoip() ?: true
    }

    fun isShowPstn(): Boolean {
        return ConfigService.cmdline?.isShowPstn() ?: true
    }

    fun isLogin(): Boolean {
        return ConfigService.cmdline?.isLogin() == true
    }

    fun isAudioVoip(): Boolean {
        return userService.getSelf().isAudioVoip
    }

    fun isVideoReady(): Boolean {
        return meetingService.isVideoReady()
    }

    fun updateWhiteboardStream(){
        streamService.updateWhiteboardStream()
    }

    fun isHasComment(): Boolean {
        // Share type 2 counts as having comments only if the whiteboard is enabled or desktop
        // comments are on; share type 4 always does; any other type does not.
        val shareType = streamService.getShareType()
        if (shareType == 2) {
            if (ConfigService.isWhiteBoardEnabled || desktopService.isCommentOn()) {
                return true
            }
        } else if (shareType == 4) {
            return true
        }
        return false
    }

    fun deleteLaserPoint() {
        // Laser points are cleared on the whiteboard and on the desktop comment layer
        // independently, so both are cleared when both are active.
        if (whiteboardService.hasWhiteboard()) {
            val whiteboardStream: StreamInfo? = whiteboardService.getWhiteboardStream()
            whiteboardStream?.let {
                whiteboardService.deleteLaserPoint(it.streamId)
            }
        }
        if (desktopService.isCommentOn()) {
            val desktopStreamId = desktopService.getDesktopStreamId()
            if (desktopStreamId > 0) {
                desktopService.deleteLaserPoint(desktopStreamId)
            }
        }
    }

    fun showHeadOnTip(show: Boolean): Boolean {
        // Returns true only when the stored flag actually changes. Example: isHeadOn false and
        // show true stores true and returns true; calling again with true returns false.
        if (ConfigService.isHeadOn == show) {
            return false
        }
        ConfigService.isHeadOn = show
        return true
    }

    init {
        // ConfigService.self is set before anything else because the role checks in the mode
        // set-up below, and in the callbacks registered next, read it.
        LogUtil.i(TAG, "init()")
        ConfigService.self = userService.getSelf()
        val self = ConfigService.self
        if (self != null) {
            // The master of a data-mode meeting seeds config item 96 with the data SyncMode as
            // JSON, but only while that item is still empty, so an existing mode is never
            // overwritten.
            if (self.isRoleMaster && ConfigService.isDataMeetingMode()) {
                if (meetingService.getConfigDataItem(96L) == "") {
                    LogUtil.i(TAG, "set data meeting mode")
                    meetingService.setConfigDataItem(
                        96L, Gson().toJson(SyncMode(SyncMode.MODE_DATA))
                    )
                }
            }
        }

        LogUtil.i(TAG, "setIsCommentConfigOpen ${ConfigService.isWhiteBoardEnabled}")
        meetingService.setIsCommentConfigOpen(ConfigService.isWhiteBoardEnabled)
        // 注册监听
        userService.addUserCallback(this)

        // Callbacks are registered before mode initialisation, so service events raised during the
        // remaining set-up already reach this view model.
        desktopService.addDestopCallback(this)
        meetingService.addMeetingCallback(meetingServiceCallBack)
        whiteboardService.addWhiteboardCallback(whiteboardCallBack)
        audioService.addAudioServiceCallbackList(this)
        inviteService.addInviteeServiceCallBack(this)
        syncService.addSyncCallback(syncServiceCallback)
        waitingRoomService.addWaitingRoomServiceListener(this)

        LogUtil.i(TAG, "getConfigDataItem() initMode")
        // With sync on, the sync mode is applied first, and the sync-open toast is shown only
        // outside cloud meetings and only while syncToastCount is 0.
        if (isSyncOn()) {
            val parseJson = Gson().toJson(SyncMode(SyncMode.MODE_SYNC))
            ConfigService.initMode(parseJson)
            ConfigService.isSyncOn = true
            if (!ConfigService.isCloud() && syncToastCount == 0) {
                syncToastCount++
                showToast(getString(R.string.gnet_sync_open))
            }

            // update config mode
            meetingService.getConfigDataItem(96L).orEmpty().run {
                // Config item 96 then decides confMode: 1 when the stored mode is data mode,
                // otherwise 0. A parse failure is logged and leaves confMode unchanged.
                if (isNotEmpty()) {
                    // check pool mode
                    var syncMode: SyncMode? = null
                    try {
                        syncMode = Gson().fromJson(this, SyncMode::class.java)
                        ConfigService.confMode =
                            if (syncMode.isDataMode()) 1 else 0
                    } catch (e: JsonSyntaxException) {
                        LogUtil.e(TAG, "parse sync mode failed, $syncMode")
                    }
                }
            }
        } else {
            meetingService.getConfigDataItem(96L).orEmpty().run {
                // With sync off and no stored mode, video meetings start in free mode and all
                // others in data mode.
                if (isEmpty()) {
                    // 视频会议模式，非资料会议模式
                    if (ConfigService.isVideoMeetingMode()) {
                        ConfigService.initMode(Gson().toJson(SyncMode(SyncMode.MODE_FREE)))
                    } else {
                        ConfigService.initMode(Gson().toJson(SyncMode(SyncMode.MODE_DATA)))
                    }
                } else {
                    var syncMode: SyncMode? = null
                    // Only the first time per ConfigService state (hasShownPoolModeTip) is the
                    // stored mode parsed and compared with the meeting type. A video meeting whose
                    // stored modeType is 4, or a non-video meeting whose modeType is not 4, gets a
                    // toast. The raw stored string is applied by initMode in every case.
                    if (!ConfigService.hasShownPoolModeTip) {
                        try {
                            syncMode = Gson().fromJson(this, SyncMode::class.java)
                        } catch (e: JsonSyntaxException) {
                            LogUtil.e(TAG, "parse sync mode failed, $syncMode")
                        }
                        ConfigService.hasShownPoolModeTip = true
                        if (ConfigService.isVideoMeetingMode()) {
                            if (syncMode != null && syncMode?.modeType == 4) {
                                showToast(context.getString(R.string.gnet_pool_mode_change_to_data))
                            }
                        } else {
                            if (syncMode != null && syncMode?.modeType != 4) {
                                showToast(
                                    getString(R.string.gnet_meeting_change_to_video_mode_tip)
                                )
                            }
                        }
                    }
                    ConfigService.initMode(this)
                }
            }
        }
        ConfigService.addConfigChangeCallback(configChangeCallback)
        VoiceInspire.addInspireCallBackList(inspireCallBack)
        rollCallService.addRollCallListener(rollCallListener)

        // Waits 500 ms and then checks roll-call status against config item 30. MainScope is
        // independent of viewModelScope, so this check is not cancelled by onCleared.
        MainScope().launch {
            delay(500)
            LogUtil.i(TAG, "checkRollCallStatus()")
            rollCallService.checkRollCallStatus(meetingService.getConfigDataItem(30L).orEmpty())
        }

        LogUtil.i(TAG, "check all mute")
        // When everyone is muted, config item 4 is passed to ConfigService so this user's own
        // unmute permission reflects it.
        if (audioService.isAllMuted()) {
            ConfigService.onSelfPowerConfigChanged(
                meetingService.getConfigDataItem(4L)
            )
        }
        chatService.addChatCallback(this)
        waitingRoomChatService.addChatCallback(this)

        LogUtil.i(TAG, "updateTotalUnRead()")
        // Seeds the unread counters so the chat and waiting-room badges are correct before the
        // first change callback arrives.
        chatService.updateTotalUnRead()
        waitingRoomChatService.updateUnReadCount(null)

        ConfigService.addSyncConfigCallback(configSyncCallback)

        // 初始化流过滤模式
        val streamDecodeMode =
            meetingService.getConfigDataItem(66L)
        // Only the values "1" and "2" of config item 66 switch the SDK to stream filter mode 1 and
        // forward the value to onMeetingMaxChanged; any other value, including null, leaves the
        // defaults.
        if ((streamDecodeMode == "1")
            || (streamDecodeMode == "2")
        ) {
            TangService.getInstance().setStreamFilterMode(1)
            ConfigService.onMeetingMaxChanged(streamDecodeMode)
        }

        barragePosResult.postValue(if (ConfigService.barragePos == LiveBarrageType.BARRAGE_ROLL) 0 else 1)
        // Registers the user service's listener without replaying cached messages;
        // handleCustomMessage runs only when a listener is added with fromInMeeting set to true.
        addCustomizedMessageListener(userService.customizedMessageListener, false)
        requestFraudInfo()

        // 查询等候室信息
        waitingRoomService.queryWaitingRoomUserList()
        // Counts are posted right away from current data, and the list query above updates them
        // again through onWRListInited.
        updateWaitingRoomCount()
        LogUtil.i(TAG, "init() end")
    }

    /**
     * update the share state of desktop
     */
    private fun updateShareState() {
        // Example: with permission and no own share, 0 is posted; with permission while sharing,
        // nothing is posted so a 2 stays; without permission, 1 is posted whatever the share
        // state.
        if (ConfigService.canShareDesktop()) {
            if (!desktopService.isDesktopShareBySelf()) {
                shareControlResult.postValue(0L)
            }
        } else {
            // 无共享权限
            shareControlResult.postValue(1L)
        }
    }

    /**
     * update barrage status when sync status changed or free chat value changed
     */
    private fun updateBarrage() {
        // Barrage can only be on while free chat is on; then the stored isBarrageOn flag is
        // posted, otherwise false.
        if (ConfigService.isFreeChat()) {
            barrageOpenResult.postValue(ConfigService.isBarrageOn)
        } else {
            // 自由对话关闭，弹幕也要关闭
            barrageOpenResult.postValue(false)
        }
    }

    private fun shouldUserShowEnterQuitHint(user: GNetUser): Boolean {
        // Both the global enter/quit hint setting and the per-user filter must allow the hint.
        return ConfigService.shouldShowEnterQuitHint() && showUserTipEnabled(user)
    }

    private fun showUserTipEnabled(user: GNetUser): Boolean {
        // Control masters never produce hints.
        if (user.isControlMaster) {
            return false
        }
        val me = userService.getSelf()
        return when {
            // 允许查看全部用户时，人数较少则全部提示，否则只提示非普通与会者
            ConfigService.isShowAllUsers() -> {
                // When all users are visible, everyone is hinted while 15 or fewer users are
                // online; above that only non-common roles are. Example: with 20 online, an
                // ordinary attendee joining shows no hint.
                onlineUserCount <= 15 || !user.isRoleCommon
            }

            // 不允许查看全部用户，只显示主持人和主讲和自己的消息
            else -> {
                // Matching on umsUserId also covers this user's other clients joining or leaving.
                user.isRoleMaster || user.isRoleMainSpeaker || me.umsUserId == user.umsUserId
            }
        }
    }

    private fun showUserOperateHint(type: Int, user: GNetUser) {
        val userName = user.userName
        // Users without a name never produce a hint.
        if (userName.isNullOrEmpty()) {
            return
        }
        // setValue is used, so callers must be on the main thread. Each hint starts its own
        // coroutine that clears the tip to type -1 after userOperateHintDelay.
        userOperateResult.value = UserOperateResult(type, userName)
        viewModelScope.launch {
            userOperateHintDelay()
            userOperateResult.value = UserOperateResult(-1, "")
        }
    }

    fun canControlSelfVideo(): Boolean {
        val master = userService.master
        // Parses as (master exists and is self) or configuration allows it, so the master may
        // always control its own video.
        return master != null && master.isMySelf || ConfigService.canControlSelfVideo()
    }

    fun isShowMuteTip(): Boolean {
        // Mute tips are shown to everyone except the SDK master.
        return !TangService.getInstance().isMaster()
    }

    private fun notifyShareReceived(userId: Long) {
        // The sharer is looked up by id; a toast of type 0 naming the sharer is set only when the
        // sharer is another user.
        val sharer = userService.findUser(userId)
        if (!sharer.isMySelf) {
            toastData.value = ToastType(0, context.getString(R.string.gnet_meeting_share_success_tip, sharer.userName))
        }
    }

    fun getRecordState(): Boolean {
        return meetingService.getRecordingStatus()
    }

    /**
     * 启动共享
     */
    fun startShareDesktop(desktopParam: DesktopShareParam) {
        // Posts 2 on success without waiting for onDesktopShareStarted; a failure only shows a
        // toast and posts no code.
        val result = desktopService.startShareScreen(desktopParam)
        if (result) {
            shareControlResult.postValue(2L)
        } else {
            showToast(getString(R.string.gnet_meeting_share_failed))
        }
    }

    /**
     * 结束共享
     */
    fun stopShareDesktop() {
        // The stopped state is posted only when the service stop succeeds and local capture stop
        // returns 0; if either fails, no code is posted.
        val result = desktopService.stopShareScreen()
        if (result) {
            val stopShareResult = DesktopShareUtil.stopShare()
            if (stopShareResult == 0) {
                shareControlResult.postValue(3L)
                updateShareState()
            }
        }
    }

    fun muteBySelf() {
        val self = userService.getSelf()
        // Codes are posted only when the mute call succeeds: 2 for VoIP audio and 5 for phone
        // audio, matching updateAudioState's self-mute codes.
        if (audioService.muteUser(self.userId)) {
            if (self.isAudioVoip) {
                voiceControlResult.postValue(2L)
            } else {
                voiceControlResult.postValue(5L)
            }
        }
    }

    fun unMuteBySelf() {
        val self = userService.getSelf()
        // Unmute success posts 1 for VoIP and 4 for phone, the same codes updateAudioState uses
        // for open audio.
        if (audioService.unMuteUser(self.userId)) {
            if (self.isAudioVoip) {
                voiceControlResult.postValue(1L)
            } else {
                voiceControlResult.postValue(4L)
            }
        }
    }

    fun canUnMuteBySelf(): Boolean {
        // 主持人/主讲人 可以自由控制自己
        return if (userService.getSelf().isRoleMaster || userService.getSelf().isRoleMainSpeaker) {
            true
        } else {
            ConfigService.canUnMuteSelf()
        }
    }

    /**
     * The properties below are read live from the services on every access and are not cached.
     */
    val isAllMuted: Boolean
        get() = audioService.isAllMuted()

    val userAudioStatus: Long
        get() = userService.getSelf().audioStatus
    val userVideoStatus: Boolean
        get() = userService.getSelf().isVideoShare
    val onlineUserCount: Long
        get() = userService.getOnlineUserCount()

    fun checkShare(): ShareCheckBean {
        return desktopService.checkShare()
    }

    fun getCustomerServiceParam(): UrlParam {
        // Fields read from the command line stay null when no command line is loaded; company is
        // always an empty string and the source fields come from the in-meeting source enum entry.
        val cmdline: CmdlineBean? = ConfigService.cmdline
        val param = UrlParam()
        param.uid = cmdline?.puid
        param.userName = getSelf().userName
        param.email = getSelf().email
        param.phone = getSelf().mobile
        param.customerCode = cmdline?.customerCode
        param.company = ""
        param.env = cmdline?.deployment
        param.source = UrlParam.CsSource.inMeeting.source
        param.sourceName = UrlParam.CsSource.inMeeting.sourceName
        param.subConfId = cmdline?.cid
        param.confId = cmdline?.confId
        return param
    }

    /**
     * 保活
     */
    fun keepLive(isKeep: Boolean): Boolean {
        // Returns the audio service's result unchanged; startVoip calls this with the permission
        // outcome before trying to connect.
        return audioService.keepLive(isKeep)
    }

    val deskTopShareUserName: String
        get() {
            // Returns an empty string when no sharer id is set (0 or below) or when the SDK cannot
            // find that user.
            val userId = desktopService.getDesktopShareUserId()
            return if (userId > 0) {
                val instance = TangService.getInstance()
                val user: IUser? = instance.getUserById(userId)
                user?.Name() ?: ""
            } else {
                ""
            }
        }

    fun getUserNameByUserId(userid: Long): String {
        // Falls back to an empty string when the found user has no name.
        return userService.findUser(userid).userName ?: ""
    }

    /**
     * 是否是桌面共享端 null按照不满足条件处理
     */
    val isDeskTopShareBySelf: Boolean
        get() {
            // Compares SDK user ids; a missing sharer or a missing SDK self is treated as not
            // sharing.
            val shareUserId = desktopService.getDesktopShareUserId()
            return if (shareUserId > 0) {
                val instance = TangService.getInstance()
                val shareUser: IUser? = instance.getUserById(shareUserId)
                val self: IUser? = instance.self
                if (shareUser != null && self != null) {
                    shareUser.ID() == self.ID()
                } else {
                    false
                }
            } else {
                false
            }
        }

    /**
     * Stored in ConfigService, not in the view model, so the chosen comment tool is shared beyond
     * this instance.
     */
    var commentTool: CommentToolBean
        get() = ConfigService.commentToolBean
        set(tool) {
            ConfigService.commentToolBean = tool
        }

    /**
     * 处理监听注册前缓存的自定义消息
     */
    private fun handleCustomMessage() {
        // Replays messages cached by the user service before a listener existed, in list order,
        // skipping entries without a payload, and then empties the cache so nothing is delivered
        // twice.
        val customMessageList = userService.getCustomMessageList()
        if (customMessageList.isNotEmpty()) {
            for ((first, second) in customMessageList) {
                second?.run {
                    customizedMessageManager.onCustomizedMessageReceived(first, this)
                }
            }
            userService.clearCustomMessageList()
        }
    }

    fun reconnect(): Boolean {
        return meetingService.reconnect()
    }

    /**
     * 退出会议
     */
    fun exitMeeting() {
        // Resetting syncToastCount lets the sync-open toast appear again in the next meeting.
        meetingService.leaveMeeting()
        syncToastCount = 0
    }

    /**
     * 结束会议，直播中则先结束直播
     */
    fun endMeeting() {
        // A running live stream is stopped first, and isSelfEndMeeting is set before endMeeting so
        // handlers triggered by the end can tell this user ended it.
        if (ConfigService.isLive()) {
            meetingService.stopLive()
        }
        ConfigService.isSelfEndMeeting = true
        meetingService.endMeeting()
    }

    fun isHeadSetOn(): Boolean {
        return meetingService.isHeadSetOn()
    }

    /**
     * voip接听处理，包含权限判断，和audioService接听
     */
    fun startVoip(success: (() -> Unit)? = {}) {
        // Does nothing without a top activity. keepLive receives the permission result either way;
        // success runs only when permission is granted and VoIP starts. The default success is an
        // empty lambda, and null is allowed.
        val activity = ActivityManager.getTopActivity()
        activity?.run {
            PermissionManager.checkAudioPermission(this) { isOn ->
                keepLive(isOn)
                if (isOn) {
                    if (audioService.startVoip()) {
                        voiceControlResult.postValue(1L)
                        success?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 自己的其他终端已开启音频时，静音自己
     */
    fun autoMuteSelf(): Boolean {
        // Returns the mute result at the first other client of this user with open audio; returns
        // false when none has audio open.
        val self = userService.getSelf()
        val list = userService.getSelfOtherClientUsers()
        list.forEach {
            if (it.isAudioOpen) {
                LogUtil.i(TAG, "self other client audio is open, auto mute self")
                return audioService.muteUser(self.userId)
            }
        }
        return false
    }

    /**
     * 是否自动开启视频
     */
    fun isAutoStartVideo(): Boolean {
        // A locally set mode overrides the command line. Example: mode null with command-line mode
        // 2 gives true; mode 0 gives false even if the command line says 1.
        val mode = ConfigService.videoConferenceMode
        val cmdline = ConfigService.cmdline
        return if ((mode == null && ((cmdline?.videoConferenceMode == 1)
                    || (cmdline?.videoConferenceMode == 2)))
            || (mode != null && ((mode == 1) || (mode == 2)))
        ) {
            true
        } else false
    }

    val moreToolBarConfig: ToolMoreDialog.Config
        get() {
            // Reading this property has a side effect: when recording is on it also starts a
            // record-time query.
            val config = ToolMoreDialog.Config()
            config.isRecord = meetingService.getRecordingStatus()
            if (config.isRecord) {
                queryRecordTime()
            }
            val self = userService.getSelf()
            if (self.isAudioVoip) {
                config.voiceType = ToolMoreDialog.AudioType.VOIP
            } else if (self.isAudioPstn) {
                config.voiceType = ToolMoreDialog.AudioType.PSTN
            } else {
                config.voiceType = ToolMoreDialog.AudioType.NONE
            }
            config.speakOn = deviceService.isLoudSpeakerEnable()
            config.canOpenRecord = ConfigService.canOpenRecord()
            // Voice can be changed only when the command line's audio select type is 0, which is
            // also the default when no command line is loaded.
            config.canChangeVoice = checkAudioSelectType() == 0
            config.canSendRedPacket = ConfigService.isRedPacketEnabled()
            config.isShowParticipant = ConfigService.isHost() && ConfigService.isLive()
            config.interactionEnabled = true
            config.isBarrageOn = ConfigService.isBarrageOn
            config.hasUserRedDot = showUserRedDot
            config.isWaitingRoomOn = waitingRoomService.hasControlWaitingRoomPermission()
            // The waiting-room badge combines waiting users and unread waiting-room messages, as
            // last stored by updateWaitingRoomCount.
            config.waitingTotalCount =
                meetingMsgData.waitingUserCount + meetingMsgData.waitingMsgCount
            return config
        }

    private fun checkAudioSelectType(): Int {
        return ConfigService.cmdline?.checkAudioSelectType() ?: 0
    }

    val exitDialogConfig: ExitMeetingDialog.Config
        get() {
            val config = ExitMeetingDialog.Config()
            val self = getSelf()
            // && binds before ||, so masters can always end the meeting, and a main speaker can
            // only when the meeting has no master.
            config.canEndMeeting =
                self.isRoleMaster || userService.master == null && self.isRoleMainSpeaker
            return config
        }

    fun savePhoneNumber(number: String) {
        // Keeps up to two recent numbers in DataStore: the first empty slot is filled. When both
        // are taken, stored numbers that removeCountryCode leaves unchanged are rewritten with a
        // "+86" prefix, and the new number replaces the second slot unless it equals either stored
        // value. Example: "123" and "456" stored, saving "789" stores "+86123", "+86456", then
        // puts "789" in the second slot.
        val temPhone = DataStore.get("TEMP_PHONE", "")
        val secondTemPhone = DataStore.get("TEMP_SECOND_PHONE", "")
        if (temPhone.isEmpty()) {
            DataStore.put("TEMP_PHONE", number)
        } else if (secondTemPhone == "") {
            DataStore.put("TEMP_SECOND_PHONE", number)
        } else {
            val phoneSuffix = MeetingUtil.removeCountryCode(temPhone)
            var phone = temPhone
            if (temPhone == phoneSuffix) {
                phone = "+86$phoneSuffix"
                DataStore.put("TEMP_PHONE", phone)
            }
            val secondSuffix = MeetingUtil.removeCountryCode(secondTemPhone)
            var secondPhone = secondTemPhone
            if (secondTemPhone == secondSuffix) {
                secondPhone = "+86$secondSuffix"
                DataStore.put("TEMP_SECOND_PHONE", secondPhone)
            }
            if (number != phone && number != secondPhone) {
                DataStore.put("TEMP_SECOND_PHONE", number)
            }
        }
    }

    val phoneHistory: MutableList<HistoryNum>
        get() {
            val list = mutableListOf<HistoryNum>()
            val mobilePhone = getSelf().mobile
            val temPhone = DataStore.get("TEMP_PHONE", "")
            val secondTemPhone = DataStore.get("TEMP_SECOND_PHONE", "")
            // Without an own mobile, two different stored numbers are both listed, while a
            // duplicate or a single stored number is listed once with its second flag set.
            if (mobilePhone.isNullOrEmpty()) {
                if (temPhone.isNotEmpty() && secondTemPhone.isNotEmpty()) {
                    if (temPhone != secondTemPhone) {
                        list.add(HistoryNum(false, false, temPhone))
                        list.add(HistoryNum(false, false, secondTemPhone))
                    } else {
                        list.add(HistoryNum(false, true, temPhone))
                    }
                } else if (temPhone.isNotEmpty()) {
                    list.add(HistoryNum(false, true, temPhone))
                } else if (secondTemPhone.isNotEmpty()) {
                    list.add(HistoryNum(false, true, secondTemPhone))
                }
            } else {
                // With an own mobile, it comes first with its first flag set, followed by at most
                // one stored number: the first slot if it differs after stripping country codes,
                // otherwise the second slot if it differs as written.
                list.add(HistoryNum(true, false, mobilePhone))
                if (temPhone.isNotEmpty() && (MeetingUtil.removeCountryCode(temPhone) != MeetingUtil.removeCountryCode(
                        mobilePhone
                    ))
                ) {
                    list.add(HistoryNum(false, false, temPhone))
                } else if (secondTemPhone.isNotEmpty() && secondTemPhone != mobilePhone) {
                    list.add(HistoryNum(false, false, secondTemPhone))
                }
            }
            // Numbers that removeCountryCode leaves unchanged get a "+86" prefix here; the entries
            // are changed in the list only, not in DataStore.
            for (history in list) {
                val num = history.phoneNum
                val suffix = MeetingUtil.removeCountryCode(num)
                if (num == suffix) {
                    history.phoneNum = "+86$suffix"
                }
            }
            // A final "call another number" entry is appended only when at least one number was
            // listed.
            if (list.size > 0) {
                list.add(
                    HistoryNum(
                        false, false, ResUtils.getString(
                            TangSdkApp.appContext, R.string.gnet_call_other_number
                        )
                    )
                )
            }
            return list
        }

    fun enterMeetingWithPstn() {
        // PstnResult codes: 3 with the call-in dial string, 0 when no number is known, 2 when
        // numbers are stored and name input is shown, and 1 with the chosen number. Nothing is
        // posted when the command line or the request is missing.
        val cmdline = ConfigService.cmdline
        val req = ConfigService.meetingReq
        if (cmdline != null) {
            if (cmdline.isCallIn()) {
                val msg = getCallInPhoneNum()
                pstnResult.postValue(PstnResult(3, msg))
            } else {
                var serverNum = req?.pstnCallNumber
                if (req != null) {
                    val temPhone = DataStore.get("TEMP_PHONE", "")
                    val secondTemPhone = DataStore.get("TEMP_SECOND_PHONE", "")
                    if (req.isShowInputName) {
                        if (temPhone.isEmpty() && secondTemPhone.isEmpty()) {
                            pstnResult.postValue(PstnResult(0))
                        } else {
                            pstnResult.postValue(PstnResult(2))
                        }
                    } else {
                        if (temPhone.isNotEmpty()) {
                            serverNum = temPhone
                        }
                        // The second stored number wins, then the first, then the server number.
                        // Example: first "A", second empty gives "A"; both empty with no server
                        // number gives code 0.
                        val itemPhone: String? = if (secondTemPhone.isNotEmpty()) secondTemPhone else serverNum
                        if (itemPhone.isNullOrEmpty()) {
                            pstnResult.postValue(PstnResult(0))
                        } else {
                            pstnResult.postValue(PstnResult(1, itemPhone))
                        }
                    }
                }
            }
        }
    }

    fun isSupportPstn(context: Context): Boolean {
        // Defaults to true when the marketing module is absent.
        return TangSdkApp.getModules().marketing()?.isSupportPstn(context) ?: true
    }

    fun enterMeetingWithVoip() {
        // The meeting is entered only after permission is granted and VoIP starts; otherwise
        // enterMeeting is never called.
        startVoip(success = {
            meetingService.enterMeeting()
        })
    }

    fun startRecord() {
        meetingService.startRecord()
    }

    fun stopRecord() {
        meetingService.stopRecord()
    }

    fun getCallInPhoneNum(): String {
        // Builds a dial string from the first access number: number, three commas, an optional
        // "*1" (Chinese locale) or "*2" plus two commas when that entry's chooseBySelf is 1, then
        // pcode and "#". Example: "100" and "55" give "100,,,55#"; returns "" when either part is
        // missing.
        val meetingInfo: MeetingInfoResp? = ConfigService.meetingInfo
        val cmdline = ConfigService.cmdline
        var accessNumber = ""
        var isInfoCallIn = 0
        meetingInfo?.run {
            if (accessNumList.isNotEmpty()) {
                accessNumber = accessNumList[0]?.number ?: ""
            }
            if (accessNumList.isNotEmpty()) {
                isInfoCallIn = accessNumList[0]?.chooseBySelf ?: 0
            }
        }
        val pInfoConfId = cmdline?.pcode
        val pinCode = cmdline?.pinCode
        if (!TextUtils.isEmpty(accessNumber) && !TextUtils.isEmpty(pInfoConfId)) {
            val buffer = StringBuffer()
            buffer.append(accessNumber).append(",")
            buffer.append(",")
            buffer.append(",")
            if (isInfoCallIn == 1) {
                if (SystemUtils.isZh(TangSdkApp.appContext)) {
                    buffer.append("*1")
                } else {
                    buffer.append("*2")
                }
                buffer.append(",")
                buffer.append(",")
            }
            buffer.append(pInfoConfId)
            buffer.append("#")
            return buffer.toString()
        }
        return ""
    }

    val isPSTNCallIn: Boolean
        get() = ConfigService.cmdline?.isCallIn() ?: false

    fun isCloudWork(): Boolean {
        return ConfigService.meetingInfo?.isCloudWork() ?: false
    }

    fun isCloudWorkOnlyLive(): Boolean {
        val meetingInfo = ConfigService.meetingInfo
        // Requires meeting info, eventForm 4 and cloud work together; a missing meeting info gives
        // false.
        return meetingInfo != null && meetingInfo.eventForm == 4 && isCloudWork()
    }

    fun isCompatibleLive(): Boolean {
        return ConfigService.meetingInfo?.isCompatibleLive() ?: false
    }

    val meetingInviteLink: String
        get() = ConfigService.meetingReq?.extraInfoList
            ?.lastOrNull { it.type == ExtraInfo.TYPE.LINK }?.propertyValue
            ?: ConfigService.meetingInfo?.conferenceJoinUrl ?: ""

    val meetingPullLink: String
        get() = ConfigService.meetingInfo?.livePullUrl ?: ""

    val meetingAudienceLink: String
        get() = ConfigService.meetingInfo?.audienceUnionUrl ?: ""

    val meetingGuestLink: String
        get() = ConfigService.meetingInfo?.guestJoinUrl ?: ""

    fun getMeetingInfo(copy: (String) -> Unit) {
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch {
            GetMeetingInfoAction(this@MeetingControlViewModel, copy).invoke()
        }
    }

    private fun queryRecordTime():Boolean {
        return meetingService.queryRecordTime()
    }

    /**
     * 用户列表展示后清除新用户标记
     */
    fun onUserListShowed() {
        // Clears the badge set by onUsersAdded and reposts the whole message state.
        meetingMsgData.hasUserAdd = false
        meetingMsgChange.postValue(meetingMsgData)
    }

    /**
     * 切换摄像头
     */
    fun toggleCamera() {
        streamService.toggleCamera()
    }

    /**
     * 视频预览
     */
    fun startPreView(surfaceView: TangGLSurfaceView, callBack: (Int) -> Unit) {
        deviceService.startPreView(surfaceView) { result -> callBack(result) }
    }

    fun stopVideoPreview() {
        deviceService.stopPreView()
    }

    /**
     * 开始视频分享
     */
    fun startVideoShare() {
        // Does nothing while already sharing; posts 1 only when the start succeeds, passing the
        // stored camera id as a string.
        if (!getSelf().isVideoShare) {
            if (videoService.startShare(ConfigService.camreaId.toString())) {
                videoControlResult.postValue(1L)
            }
        }
    }

    /**
     * 停止视频分享
     */
    fun stopVideoShare() {
        // Posts 2 without checking whether the stop call succeeded.
        streamService.stopShareVideo()
        videoControlResult.postValue(2L)
    }

    /**
     * 打开视频分享预览
     */
    fun openVideoSharePreview(context: Context, tip: String, fromUser: Long?) {
        // A null requester is passed on as user id 0.
        VideoSharePreviewActivity.start(context, tip, fromUser ?: 0L)
    }

    /**
     * 通知对方稍后开启视频，未指定用户时发给主持人
     */
    fun laterOpenVideo(toUser: Long?) {
        // Targets the given user or else the master; nothing is sent when neither exists. The
        // message is "laterOpenVideo," followed by JSON holding this user's id and the camera id.
        val userId = toUser ?: userService.master?.userId
        userId?.run {
            val userIdList = arrayListOf(this)
            val jsonObj = JSONObject()
            jsonObj.put("userId", getSelf().userId)
            jsonObj.put("deviceid", ConfigService.camreaId)
            val content = jsonObj.toString()
            val msg = "laterOpenVideo,$content"
            meetingService.sendCustomMessage(userIdList, msg)
        }
    }

    fun inviteOpenVideoFailed(toUser: Long?) {
        // Same addressing as laterOpenVideo, sent as "cameraError," with errorStatus 2 added to
        // the JSON.
        val userId = toUser ?: userService.master?.userId
        userId?.run {
            val userIdList = arrayListOf(this)
            val jsonObj = JSONObject()
            jsonObj.put("userId", getSelf().userId)
            jsonObj.put("deviceid", ConfigService.camreaId)
            jsonObj.put("errorStatus", 2)
            val content = jsonObj.toString()
            val msg = "cameraError,$content"
            meetingService.sendCustomMessage(userIdList, msg)
        }
    }

    /**
     * 断开自己的语音
     */
    fun breakVoice(phoneNum: String?) {
        // VoIP audio is stopped directly; phone audio is hung up using the number recorded by
        // call(), after VoIP resume is disabled. Nothing happens for phone audio when no number
        // was recorded.
        val self = userService.getSelf()
        if (self.isAudioVoip) {
            audioService.stopVoip()
        } else if (self.isAudioPstn) {
            self.calledNumber?.run {
                meetingService.setResumeVoip(false)
                audioService.hangup(this, true)
            }
        }
    }

    fun call(phoneNum: String): Boolean {
        // The state becomes CALLING and the number is stored on the user even if the call request
        // fails.
        val self = userService.getSelf()
        val result = audioService.call(self.userId, phoneNum, self.userName)
        callState = CallingState.CALLING
        self.calledNumber = phoneNum
        return result
    }

    fun hangUp(phoneNum: String): Boolean {
        val result = audioService.hangup(phoneNum)
        callState = CallingState.NONE
        return result
    }

    override fun onCallFailed(phoneNum: String?, error: Long) {
        if (callState == CallingState.CALLING) {
            callState = CallingState.NOANSWER
            callResult.postValue(CallResult(false, phoneNum, error))
        }
    }

    override fun onCallSuccess(phoneNum: String?) {
        if (callState == CallingState.CALLING) {
            callState = CallingState.SUCCESS
            callResult.postValue(CallResult(true, phoneNum, 0L))
        }
    }

    fun openSpeaker() {
        LogUtil.i("HeadsetManager", "open speaker")
        deviceService.enableLoudSpeaker(true)
    }

    fun closeSpeaker() {
        LogUtil.i("HeadsetManager", "close speaker")
        deviceService.enableLoudSpeaker(false)
    }

    fun updateMeetingToolBarStatus() {
        // Re-posts every toolbar state; the final 2 is posted last, so when this device shares,
        // that value is what observers receive after any 0 from updateShareState.
        updateAudioState()
        updateVideoState()
        updateShareState()
        updateRecordState()
        if (isDeskTopShareBySelf) {
            shareControlResult.postValue(2L)
        }
    }

    private fun updateAudioState() {
        // Maps each audio status to codes 0 to 6 in declaration order; unknown statuses post
        // nothing, so the previous code remains.
        when (userService.getSelf().audioStatus) {
            GNetUser.AudioStatus.NONE -> {
                voiceControlResult.postValue(0L)
            }

            GNetUser.AudioStatus.VOIP_ON -> {
                voiceControlResult.postValue(1L)
            }

            GNetUser.AudioStatus.VOIP_SELF_MUTE -> {
                voiceControlResult.postValue(2L)
            }

            GNetUser.AudioStatus.VOIP_MASTER_MUTE -> {
                voiceControlResult.postValue(3L)
            }

            GNetUser.AudioStatus.PHONE_OPEN -> {
                voiceControlResult.postValue(4L)
            }

            GNetUser.AudioStatus.PHONE_SELF_MUTE -> {
                voiceControlResult.postValue(5L)
            }

            GNetUser.AudioStatus.PHONE_MASTER_MUTE -> {
                voiceControlResult.postValue(6L)
            }

            else -> {}
        }
    }

    private fun updateRecordState() {
        meetingRecordChange.postValue(meetingService.getRecordingStatus())
    }

    private fun updateVideoState() {
        val self = userService.getSelf()
        if (ConfigService.canShareVideo()) {
            // When video sharing is allowed, closed maps to 2, open to 1 and any other status to
            // 0; otherwise 3 is posted whatever the status.
            when (self.videoShareStatus.toLong()) {
                GNetUser.VideoShareStatus.VIDEO_CLOSE -> {
                    videoControlResult.postValue(2L)
                }

                GNetUser.VideoShareStatus.VIDEO_OPEN -> {
                    videoControlResult.postValue(1L)
                }

                else -> {
                    videoControlResult.postValue(0L)
                }
            }
        } else {
            videoControlResult.postValue(3L)
        }
    }

    val isCommentOpen: Boolean
        get() {
            // Any existing whiteboard counts as open; a desktop stream counts only when its
            // comment layer is on; otherwise false.
            if (whiteboardService.hasWhiteboard()) {
                return true
            }
            if (desktopService.getDesktopStreamId() > 0) {
                return desktopService.isCommentOn()
            }
            return false
        }

    interface OnCommentOpenCallBack {
        fun onCommentOpened()
    }

    fun openDeskTopComment(openCallBack: OnCommentOpenCallBack?) {
        // The callback is stored before the type check. Type 4, or type 2 with comments already
        // on, runs it at once and clears it; type 2 with comments off opens them and waits for
        // onDesktopCommentOpened. Other types keep it stored until that callback fires.
        commentOpenCallBack = openCallBack
        // 当前可用类型
        val shareType = streamService.getShareType()
        if (shareType == 4) {
            commentOpenCallBack?.onCommentOpened()
            commentOpenCallBack = null
        } else if (shareType == 2) {
            if (desktopService.isCommentOn()) {
                commentOpenCallBack?.onCommentOpened()
                commentOpenCallBack = null
            } else {
                desktopService.openComment()
            }
        }
    }

    private fun isSyncOn(): Boolean {
        // Sync is on only when config item 72 is "1". For masters it is off while they run their
        // own live stream, or when config item 131 parses with force false; non-masters follow
        // item 72 alone.
        if (meetingService.getConfigDataItem(72L).orEmpty().isNotEmpty() &&
            meetingService.getConfigDataItem(72L) == "1"
        ) {
            if (getSelf().isRoleMaster) {
                if (isLiveLocalEnable()) {
                    LogUtil.i(TAG, "check isSyncOn(), is live local")
                    return false
                }
                val meetingSetting = meetingService.getConfigDataItem(131L).orEmpty()
                if (meetingSetting.isNotEmpty() && !Gson().fromJson(meetingSetting, SyncModel::class.java).force) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isSyncMode(): Boolean {
        // Requires both sync mode and permission to show the sync tip.
        return ConfigService.isSyncMode() && ConfigService.canShowSyncTip()
    }

    fun isPhoneCalling(): Boolean {
        // Only phone state 2 counts as calling.
        return meetingService.getPhoneState() == 2
    }

    //FloatWindow
    fun checkFloatWindowPermission(context: Context): Boolean {
        // Floating-window calls go to the shared FloatViewService, while the share-stop view uses
        // this view model's own FloatManager.
        return floatViewService.checkFloatWindowPermission(context)
    }

    fun requestPermission(context: Context) {
        return floatViewService.requestPermission(context)
    }

    fun showFloatView(context: Context, callback: IFloatWindowCallback) {
        return floatViewService.showFloatView(context, callback)
    }

    fun hideFloatView() {
        return floatViewService.hideFloatView()
    }

    fun showShareStopView(context: Context, callback: IFloatWindowCallback) {
        return floatManager.showShareStopView(context, callback)
    }

    fun hideStopShareFloatView() {
        return floatManager.hideShareStopFloatView()
    }

    fun setMeetingMinimizeStatus(status: TangInterface.MeetingMinimizeStatus) {
        // Writes a static field on TangInterface, so the status outlives this view model.
        TangInterface.meetingMinimizeStatus = status
    }

    fun checkIn() {
        return rollCallService.checkIn()
    }

    fun denyCheckIn() {
        return rollCallService.denyCheckIn()
    }

    fun isDisconnecting(): Boolean {
        return meetingService.isDisconnected()
    }

    /**
     * In the meeting while connected and not quitting; idle otherwise.
     */
    fun getMeetingStatus(): Int {
        return if (meetingService.isQuitBefore() || meetingService.isDisconnected()) {
            InMeetingService.MEETING_STATUS_IDLE
        } else {
            InMeetingService.MEETING_STATUS_INMEETING
        }
    }

    fun isReconnecting(): Boolean {
        return meetingService.isReConnecting()
    }

    fun setMeetingQuit(isQuit:Boolean){
        meetingService.setQuit(isQuit)
    }

    internal fun updateMeetingSettings() {
        // The setting string is applied only when non-empty; the sync config item is applied every
        // time, even when empty.
        val meetingSetting = meetingService.getSetting()
        if (meetingSetting.isNotEmpty()) {
            LogUtil.i(TAG, "meeting setting ${meetingService.getSetting()}")
            ConfigService.onSyncConfigChangedNew(true, meetingSetting)
        }
        val configDataItem = meetingService.getConfigDataItem(Constants.KEY_MEETING_SYNC_CONFIG)
        ConfigService.onSyncConfigChanged(true, configDataItem)
    }

    val isCanHandUp: Boolean
        get() {
            val master = userService.master
            // Hand-raising follows config item 40 only when the master runs an old client; with a
            // newer master, or no master, it is always allowed.
            return if (master != null && userService.isOldClient(master.userId)) {
                // 主持人为旧版本客户端时，沿用旧的举手配置
                meetingService.getConfigDataItem(40L) == "1"
            } else {
                true
            }
        }

    fun startLive(poolContainer: PoolContainer) {
        // The pool container is serialized into a sync message and passed with an empty first
        // argument to startLive.
        val poolJson = poolSyncService.generateSyncMessage(poolContainer)
        meetingService.startLive("", poolJson)
    }

    fun stopLive() {
        meetingService.stopLive()
    }

    fun pauseLive() {
        meetingService.pauseLive()
    }

    fun resumeLive(poolContainer: PoolContainer) {
        // The master's pool is synced again after resuming so viewers get the current layout.
        meetingService.resumeLive()
        poolSyncService.syncMasterPool(poolContainer)
    }

    fun getLiveStatus(): Long {
        return meetingService.getLiveStatus()
    }

    fun getLiveStartTime(): Long {
        return meetingService.getLiveParam().liveStartTime
    }

    fun getLiveDuration(): Long {
        return meetingService.getLiveDuration()
    }

    fun getStartLiveUserId(): Long {
        return meetingService.getStartLiveUserId()
    }

    fun isSelfLive(): Boolean {
        val liveUserId = getStartLiveUserId()
        // Returns false when ConfigService.self is not set.
        return ConfigService.self?.let {
            liveUserId == it.userId
        } ?: false
    }

    fun getLiveUser(): GNetUser {
        val liveUserId = getStartLiveUserId()
        return userService.findUser(liveUserId)
    }

    fun isLiveLocalEnable(): Boolean {
        return isLiveEnable() && isSelfLive()
    }

    fun isLiveEnable(): Boolean {
        // Live statuses 1, 2, 3 and 6 count as live; any other value does not.
        return listOf(1L, 2L, 3L, 6L).contains(getLiveStatus())
    }

    fun onLiveStarterChanged(from: Long, to: Long) {
        // Sends "liveReplaced," plus JSON with the previous and new starter ids, addressed to the
        // recipient list [0].
        val jsonObj = JSONObject()
        jsonObj.put("from", from)
        jsonObj.put("to", to)
        val content = jsonObj.toString()
        val msg = "liveReplaced,$content"
        meetingService.sendCustomMessage(listOf(0L), msg)
    }

    fun findUserById(id: Long): GNetUser {
        return userService.findUser(id)
    }

    fun handleOperation(from: Int, changeTo: Int? = null) {
        LogUtil.i(TAG, "do handle operation() from=$from")
        // Only changeTo reaches the sync service; from is logged.
        syncService.breakSync(changeTo)
    }

    fun addCustomizedMessageListener(listener: CustomizedMessageListener, fromInMeeting: Boolean = false) {
        // With fromInMeeting true, cached messages are replayed to all listeners right after this
        // one is added.
        customizedMessageManager.addCustomizedMessageListener(listener)
        if (fromInMeeting) {
            handleCustomMessage()
        }
    }

    fun removeCustomizedMessageListener(listener: CustomizedMessageListener) {
        customizedMessageManager.removeCustomizedMessageListener(listener)
    }

    fun onResume() {
        // The interaction check runs only when at least one of interaction cards, sign-in or
        // lottery is enabled.
        if (ConfigService.isInteractionCardEnabled() || ConfigService.isSignInEnabled()
            || ConfigService.isLotteryEnabled()
        ) {
            InteractionHelper.checkInteraction()
        }
    }

    fun release() {
        // Tears down the message manager, VoiceInspire, every shared service, the configuration
        // and the SDK instance; it is not called from onCleared and has to be invoked separately.
        customizedMessageManager.release()
        VoiceInspire.release()
        ServiceManager.release()
        ConfigService.release()
        TangService.getInstance().release()
    }

    override fun onCleared() {
        // Mirrors the registrations in init one by one; customized-message listeners are not
        // removed here and are only cleared through release.
        Log.i(TAG, "onCleared()")
        ConfigService.removeSyncConfigCallback(configSyncCallback)
        userService.removeUserCallback(this)
        desktopService.removeDestopCallback(this)
        meetingService.removeMeetingCallback(meetingServiceCallBack)
        whiteboardService.removeWhiteboardCallback(whiteboardCallBack)
        audioService.removeAudioServiceCallbackList(this)
        inviteService.removeInviteeServiceCallBack(this)
        ConfigService.removeConfigChangeCallback(configChangeCallback)
        VoiceInspire.removeInspireCallBackList(inspireCallBack)
        rollCallService.removeRollCallListener(rollCallListener)
        syncService.removeSyncCallback(syncServiceCallback)
        chatService.removeChatCallback(this)
        waitingRoomChatService.removeChatCallback(this)
        waitingRoomService.removeWaitingRoomServiceListener(this)
    }

    /**
     * 查询风控信息
     */
    fun requestFraudInfo() {
        // Nothing is requested when no command line is loaded; otherwise a request is built from
        // its user id, pcode and conference id and run through quickLaunch with FetchFraudInfo.
        ConfigService.cmdline?.run{
            val fraudReq = FraudReq(umsUserId.toLong(), this.pcode, confId)
            quickLaunch<FraudResp> {
                LogUtil.i(TAG, "requestFraudInfo()")
                FetchFraudInfo(fraudReq, this@MeetingControlViewModel).invoke(this)
            }
        }
    }
}
