package com.cydelix.meeting.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.utils.LogUtil
import com.cydelix.call.CallActivity
import com.cydelix.call.CallPhoneDialog
import com.cydelix.common.bean.CallResult
import com.cydelix.common.bean.HeadSetData
import com.cydelix.common.bean.MeetingMsgData
import com.cydelix.common.bean.PstnResult
import com.cydelix.common.bean.UserOperateResult
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.QsToast
import com.cydelix.data.SyncModeChange
import com.cydelix.data.SyncStatusChange
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.handup.HandUpCount
import com.cydelix.meeting.handup.HandUpViewModel
import com.cydelix.meeting.rollcall.RollCallDialog
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.service.ConfigService
import com.cydelix.service.PoolSyncService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.MeetingStatus
import java.lang.ref.WeakReference

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack,
    OnMessageListener {

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel
    @BindViewModel
    lateinit var handUpViewModel: HandUpViewModel

    private var isPstnChange = false
    /**
     * This is the request code used when CallActivity is started for a result.
     */
    private val callReqCode = 0x808 //call back request code
    private var phoneNum: String? = null
    var isBarShowing = false
    var commentToolDialog: BasePopupView? = null
    private var shareSelectDialog: BottomListDialog? = null
    private var toolMoreDialog: ToolMoreDialog? = null
    private var callPhoneDialog: CallPhoneDialog? = null
    var rollCallDialog: RollCallDialog? = null
    private var isPstnConnect = false
    var isNeedQuitWhenHungUp = false
    private var isSyncOpen = false
    var isUserStopVoice = false
    var imgRes: Int = InteractionHelper.ROLE_NONE
    /**
     * 1 means the comment tool bar is expanded. The whiteboard observer sets it to 2 when comments
     * are turned off.
     */
    private var commentToolBarStatus = 0
    /**
     * 1 means the meeting tool bar is expanded. The speaking names show only in that state.
     */
    private var meetingToolBarStatus = 0
    private val interactionCallback: InteractionHelper.InteractionCallback

    /**
     * This is checked by the disconnect branch so that a planned quit shows no warning.
     */
    private var isQuit = false
    /**
     * This is set once resources are released. Forever-observers check it to stop touching views
     * and showing toasts.
     */
    private var hasReleased = false

    companion object {
        private const val TAG = "InMeeting"
    }

    override fun dataObserver() {
        LogUtil.i(TAG, "dataObserver()")
        //hand-up status changed,when I operate
        meetingControlViewModel.handupChange.observe(this, object : Observer<Boolean> {
            override fun onChanged(isHandUp: Boolean) {
                if (!isHandUp) {
                    handUpViewModel.cancelHandUp()
                }
            }
        })
        //share server notification
        meetingControlViewModel.robShareStatusResult.observe(this, RobShareStatusObserver(this))
        //voice subscription change
        meetingControlViewModel.speakingChange.observe(this, object : Observer<List<GNetUser>> {
            override fun onChanged(gNetUsers: List<GNetUser>) {
                val drawList = poolContainer.onVoiceInspire(gNetUsers)
                //render speaking layout display
                val speakingUserName = StringBuffer()
                // The index advances for every entry, including entries without a name. The
                // separator goes after a name only when it is not the last entry, e.g. A, B, C
                // gives "A、B、C".
                val iterator = drawList.asSequence().iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    if (!user.userName.isNullOrEmpty()) {
                        speakingUserName.append(user.userName)
                        if (index < drawList.size - 1) {
                            speakingUserName.append("、")
                        }
                    }
                    index++
                }

                // Only display when the title bar is expanded
                if (meetingToolBarStatus == 1 && speakingUserName.toString().isNotEmpty()) {
                    speaking_list_text.visibility = View.VISIBLE
                    speaking_list_text.text = speakingUserName.toString()
                } else {
                    speaking_list_text.visibility = View.GONE
                    speaking_list_text.text = ""
                }
            }
        })
        //new chat message, invitee, customer service tip or added user: toggle the user red dot
        meetingControlViewModel.meetingMsgChange.observe(this, object : Observer<MeetingMsgData> {
            override fun onChanged(meetingMsgData: MeetingMsgData?) {
                LogUtil.i(TAG, meetingMsgData?.toString() ?: "message change is null")
                // Any one of the four flags turns the dot on. The view model keeps showUserRedDot
                // in step with the tool bar dot.
                if (meetingMsgData!!.hasChatMsg || meetingMsgData.hasInvitee || meetingMsgData.hasCsTip || meetingMsgData.hasUserAdd) {
                    meeting_toolBar.showUserDot(true)
                    meetingControlViewModel.showUserRedDot = true
                } else {
                    meeting_toolBar.showUserDot(false)
                    meetingControlViewModel.showUserRedDot = false
                }
                updateToolMoreDialog()
            }

        })
        meetingControlViewModel.recordTimeChange.observe(this, RecordTimeObserver)
        //before meeting exit
        meetingControlViewModel.meetingQuitBefore.observeForever(object : Observer<Boolean> {
            override fun onChanged(state: Boolean?) {
                LogUtil.i(TAG, "onBeforeMeetingQuit()")
                releaseResources()
            }
        })
        //meeting exit
        meetingControlViewModel.meetingQuitChange.observe(this, object : Observer<QuitReason> {
            override fun onChanged(quitReason: QuitReason) {
                LogUtil.i(TAG, "onMeetingQuit()")
                closePage()
            }
        })
        //CallResult
        meetingControlViewModel.callResult.observe(this, object : Observer<CallResult> {
            // On success the PSTN call counts as connected, and isNeedQuitWhenHungUp is armed so
            // that a later voice status 0 leaves the meeting.
            override fun onChanged(result: CallResult) {
                if (result.success) {
                    isPstnConnect = true
                    isNeedQuitWhenHungUp = true
                    // phoneNum was stored when the PSTN type 1 event arrived. It is saved only
                    // after the call succeeds.
                    phoneNum?.let { meetingControlViewModel.savePhoneNumber(it) }
                    callPhoneDialog?.dismiss()
                    //mute self after calllin
                    if (!meetingControlViewModel.autoMuteSelf()) {
                        showToast(getString(R.string.gnet_pstn_used))
                    }
                } else {
                    // A failed call during a phone switch only shows a toast with the number and
                    // code. In any other case a failed call ends the meeting.
                    if (isPstnChange) {
                        showToast(
                            getString(
                                R.string.gnet_dialing_failed,
                                result.phoneNum,
                                result.code.toString() + ""
                            )
                        )
                        callPhoneDialog?.dismiss()
                    } else {
                        meetingControlViewModel.exitMeeting()
                    }
                }
            }

        })
        /** Voice status callback */
        meetingControlViewModel.voiceControlResult.observe(this, object : Observer<Long> {
            override fun onChanged(status: Long?) {
                // While disconnecting on purpose, every voice status is ignored, including the
                // hang-up exit below.
                if (meetingControlViewModel.isDisconnecting) {
                    //There is no need to do any toast or process when we prepare to actively exit the conference
                    return
                }
                if (status != null) {
                    // Status -1 asks the user to choose a voice mode. The dialog is destroyed on
                    // dismiss, so each -1 builds a fresh one.
                    if (status == -1L) {
                        //We need to popup a voice mode selection dialog
                        val config = VoiceChoiceDialog.Config()
                        config.showNoSelect = false
                        GNetPopup.Builder(this@InMeetingActivity).isDestroyOnDismiss(true)
                            .hasStatusBar(false).hasShadowBg(true)
                            .asCustom(VoiceChoiceDialog(this@InMeetingActivity, config, this@InMeetingActivity))
                            .show()
                    } else {
                        if (status == 3L) {
                            //change audio to disable
                            meeting_toolBar.setVoiceState(status)
                        } else if (status == 6L) {
                            //set to not allow to open mic
                            meeting_toolBar.setVoiceState(status)
                        } else if (status == 0L) {
                            meeting_toolBar.setVoiceState(status)
                            // Hanging up the phone line in PSTN mode leaves the meeting. The
                            // return skips the voice tip and the hand-up handling.
                            if (isPstnConnect && isNeedQuitWhenHungUp) {
                                //When you hang up in Pstn mode, exit the conference directly
                                meetingControlViewModel.exitMeeting()
                                return
                            }
                            // isUserStopVoice is a one-shot flag and is cleared before the tip, so
                            // the tip shows once per user stop.
                            if (isUserStopVoice) {
                                isUserStopVoice = false
                                showOpenVoiceTip()
                            }
                            //When you are to be the main speaker, actively prohibit the microphone, need to cancel hand-up
                            val isMainSpeakering = handUpViewModel.isMySelfSpeaking()
                            // A raised hand is cancelled when the mic turns off. The main speaker
                            // also gets a toast because their speaking turn is broken.
                            if (handUpViewModel.isMySelfHandUp || isMainSpeakering) {
                                handUpViewModel.cancelHandUp()
                                if (isMainSpeakering) {//is main speaker
                                    showToast(getString(R.string.gnet_meeting_handup_break_voice))
                                }
                            }
                        } else {
                            meeting_toolBar.setVoiceState(status)
                        }
                    }
                }
            }

        })
        //share status change
        meetingControlViewModel.shareControlResult.observeForever(object : Observer<Long> {
            override fun onChanged(status: Long) {
                if (shareSelectDialog != null && shareSelectDialog!!.isShow()) {
                    shareSelectDialog!!.dismiss()
                }
                meeting_toolBar.setShareState(status)
                // PoolSyncService is created lazily by reflection, which needs a public
                // no-argument constructor. The same check-then-create step repeats in the live and
                // comment observers, so every path syncs the same shared instance.
                if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                    ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                }
                val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
                sync.syncMasterPool(poolContainer)

                // isShareBySelf is cleared right after, so a repeated status 3 does not bring the
                // activity forward again.
                if (status == 3L && meetingControlViewModel.isShareBySelf) {
                    //off-share,and need to brought into front
                    bringActivityToFront()
                    meetingControlViewModel.isShareBySelf = false
                }
            }
        })
        //role change
        meetingControlViewModel.roleChanged.observe(this, object : Observer<Int> {
            override fun onChanged(userRole: Int?) {
                updateToolMoreDialog()
            }

        })
        //Red packet configuration
        meetingControlViewModel.redEnvelopeConfig.observe(this, object : Observer<Boolean> {
            override fun onChanged(open: Boolean?) {
                updateToolMoreDialog()
            }

        })
        //waiting room switch
        meetingControlViewModel.waitingRoomSwitch.observe(this, object : Observer<Boolean> {
            override fun onChanged(isOpen: Boolean?) {
                updateToolMoreDialog()
            }
        })
        //main speaker change
        meetingControlViewModel.speakerData.observe(this, object : Observer<GNetUser> {
            override fun onChanged(item: GNetUser?) {
                // Clicking comment_btn in code runs the button's own handler, so an open comment
                // tool bar closes through the same path as a tap.
                if (commentToolBarStatus == 1) {
                    commentToolBar.findViewById<View>(R.id.comment_btn).performClick()
                    commentToolDialog?.dismiss()
                }
            }
        })
        /** Camera status callback */
        meetingControlViewModel.videoControlResult.observe(this, object : Observer<Long> {
            override fun onChanged(state: Long?) {
                meeting_toolBar.setVideoState(state!!)
                val videoDeviceCount = VideoDeviceManager.getInstance().Count()
                // The switch-camera button shows only while video is on (state 1) and more than
                // one camera exists. For example, 1 camera gives GONE.
                gnet_meeting_bar_switch_camera.visibility =
                    if (state == 1L && videoDeviceCount > 1)
                        View.VISIBLE
                    else
                        View.GONE
            }
        })
        meetingControlViewModel.meetingRecordChange.observe(this, object : Observer<Boolean> {
            override fun onChanged(bStart: Boolean?) {
                // When recording starts, the status hides while the bar is showing. When recording
                // stops, the status stays visible if a live stream is running.
                if (bStart!!) {
                    if (!isBarShowing)
                        gnet_meeting_record_status.show(isLiveEnable())
                } else {
                    if (ConfigService.isLive && isLiveEnable())
                        gnet_meeting_record_status.show(true)
                    else
                        gnet_meeting_record_status.hide()
                }
            }
        })
        // This is a forever-observer so disconnects and errors are seen in any lifecycle state.
        // The disconnect branch checks isQuit so that leaving the meeting does not draw the
        // warning.
        meetingControlViewModel.meetingStatusChange.observeForever(object : Observer<MeetingStatus?> {
            override fun onChanged(meetingStatus: MeetingStatus?) {
                if (meetingStatus != null) {
                    when (meetingStatus) {
                        MeetingStatus.STATUS_DISCONNECTED -> {
                            LogUtil.w(TAG, "meetting statusChanged:DisConnect")
                            if (!isQuit) {
                                // drawAvailable("0") and enableFling(false) are undone by the
                                // meeting-ready observer with drawAvailable("1") and
                                // enableFling(true).
                                updateTipWarning(true)
                                poolContainer.drawAvailable("0")
                                poolContainer.enableFling(false)
                            }
                        }
                        MeetingStatus.STATUS_CONNECTED -> {
                            LogUtil.w(TAG, "meetting statusChanged:Connected")
                        }
                        MeetingStatus.STATUS_STARTED -> LogUtil.w(TAG, "meetting statusChanged:Started")
                        MeetingStatus.STATUS_STOPED -> LogUtil.w(TAG, "meetting statusChanged:Stoped")
                        MeetingStatus.STATUS_CONNECTING -> LogUtil.w(TAG, "meetting statusChanged:Connecting")
                        MeetingStatus.STATUS_USER_ERROR -> {
                            LogUtil.w(TAG, "meetting statusChanged:UserError")
                            releaseResources()
                            // The error string is passed to showMeetingErrorTip as given. User
                            // errors use "100" and meeting errors use "200".
                            showMeetingErrorTip("100")
                        }
                        MeetingStatus.STATUS_MEETING_ERROR -> {
                            LogUtil.w(TAG, "meetting statusChanged:MeetingError")
                            releaseResources()
                            showMeetingErrorTip("200")
                        }
                        else -> {
                        }
                    }
                }
            }

        })

        meetingControlViewModel.meetingReadyChange.observeForever(object : Observer<Boolean> {
            override fun onChanged(isReady: Boolean?) {
                // Ready hides the warning that a disconnect showed. An open comment tool is
                // redrawn only when comments are allowed and the tool bar is expanded.
                if (isReady!!) {
                    tip_warning.visibility = View.GONE
                    meetingControlViewModel.updateMeetingToolBarStatus()
                    if(meetingControlViewModel.isHasComment && commentToolBarStatus == 1) {
                        poolContainer.drawAvailable("1")
                        updateCommentTool(ConfigService.getCommentToolBean())
                    }
                    poolContainer.enableFling(true)
                }
            }
        })

        meetingControlViewModel.videoReadyChange.observeForever(object : Observer<Boolean> {
            override fun onChanged(result: Boolean?) {
                if (result!!) {
                    // Auto-open video is checked from both the video-ready and user-ready events,
                    // because either one may arrive last. Video-ready counts only when true.
                    checkAutoOpenVideo()
                }
            }
        })
        meetingControlViewModel.userReadyResult.observeForever(object : Observer<Boolean> {
            override fun onChanged(result: Boolean?) {
                checkAutoOpenVideo()
            }
        })
        // data sync open or close
        meetingControlViewModel.syncStatusChange.observe(this, object : Observer<SyncStatusChange> {
            override fun onChanged(syncStatusChange: SyncStatusChange?) {
                if (syncStatusChange!!.isSync) {
                    if (!isBarShowing && ConfigService.canShowSyncTip())
                        gnet_syn_tag.visibility = View.VISIBLE
                    // isSyncOpen makes the open and close handling run once per transition.
                    // syncToastCount grows only when the open toast is actually shown.
                    if (!isSyncOpen) {
                        isSyncOpen = true
                        if (syncStatusChange.showToast) {
                            MeetingControlViewModel.syncToastCount++
                            QsToast.show(this@InMeetingActivity, getString(R.string.gnet_sync_open))
                        }
                        if (toolMoreDialog != null && toolMoreDialog!!.isShow()) {
                            toolMoreDialog!!.dismiss()
                        }
                    }
                } else {
                    if (isSyncOpen) {
                        isSyncOpen = false
                        gnet_syn_tag.visibility = View.GONE
                        // The close toast is suppressed after release so teardown does not show
                        // it.
                        if (!hasReleased && syncStatusChange.showToast)
                            QsToast.show(this@InMeetingActivity, getString(R.string.gnet_sync_close))
                    }
                }
                // The market timer and the sync tag share one spot. The timer shows only when the
                // bar is hidden and the sync tag is not visible.
                if (isBarShowing) {
                    gnet_market_timer.visibility = View.GONE
                } else {
                    gnet_market_timer.visibility =
                        if (gnet_syn_tag.visibility == View.VISIBLE)
                            View.GONE
                        else
                            View.VISIBLE
                }
            }
        })
        // data share mode change
        meetingControlViewModel.poolModeChange.observe(this, object : Observer<SyncModeChange> {
            override fun onChanged(modeChange: SyncModeChange?) {
                // no pool mode toast in cloud meetings
                if (ConfigService.isCloud) { //is cloud
                    LogUtil.i(TAG, "pool mode change dont toast when is cloud")
                    return
                }
                // A change from data mode to free mode gets its own toast and returns, so the mode
                // 0 branch does not toast a second time.
                if (modeChange!!.oldMode != null && modeChange.newMode != null && modeChange.oldMode!!.isDataMode() && modeChange.newMode!!.isFreeMode()) {
                    showToast(getString(R.string.gnet_pool_mode_change_to_video))
                    return
                }
                when (modeChange.newMode?.modeType) {
                    0//free share mode
                    -> if (!meetingControlViewModel.isSyncMode() && !hasReleased)
                        showToast(getString(R.string.gnet_pool_mode_change_to_free))
                    // Mode 4 toasts only on a real change from a known old mode, so the first mode
                    // assignment is silent. Modes 0 and 3 toast even when unchanged. Other mode
                    // types show nothing.
                    4//data share mode
                    ->
                        if (modeChange.oldMode != null
                            && modeChange.oldMode?.modeType != modeChange.newMode?.modeType
                            && !hasReleased
                            && !meetingControlViewModel.isSyncMode())
                            showToast(getString(R.string.gnet_pool_mode_change_to_data))
                    3//comprehensive sharing mode
                    -> if (!meetingControlViewModel.isSyncMode() && !hasReleased)
                        showToast(getString(R.string.gnet_pool_mode_change_to_overall))
                }
            }
        })
        // prompt for roll call initiated by the host
        meetingControlViewModel.rollCallData.observe(this, RollCallDataObserver(this))
        // roll call result
        meetingControlViewModel.rollCallResult.observe(this, object : Observer<Int> {
            override fun onChanged(result: Int?) {
                // Result 2 closes the dialog without a toast. Any other value leaves the dialog
                // open.
                if (result == 0) {
                    //roll confirm success
                    rollCallDialog?.dismiss()
                    showToast(getString(R.string.gnet_meeting_roll_call_success))
                } else if (result == 1) {
                    //roll confirm fail
                    rollCallDialog?.dismiss()
                    showToast(getString(R.string.gnet_meeting_roll_call_failed))
                } else if (result == 2) {
                    //roll confirm overtime
                    rollCallDialog?.dismiss()
                }
            }

        })
        // prompt for all been muted
        meetingControlViewModel.muteAllChanged.observe(this, object : Observer<Boolean> {
            override fun onChanged(bMute: Boolean?) {
                if (bMute!!) {
                    // The host and the main speaker get one hint. Others get a hint based on
                    // whether they may unmute themselves. checkAllMuteStatus runs even when
                    // isShowMuteTip blocks the toast.
                    if (ConfigService.isSelfMainSpeaker() || ConfigService.isSelfMaster()) {
                        //The main speaker or the host gets the plain all-muted hint
                        if (meetingControlViewModel.isShowMuteTip())
                            showToast(R.string.gnet_meeting_all_muted_hint)
                    } else {
                        //others have two prompts
                        //if can unmute self
                        if (meetingControlViewModel.canUnMuteBySelf()) {
                            if (meetingControlViewModel.isShowMuteTip()) {
                                showToast(getString(R.string.gnet_mute_and_can_unmute))
                            }
                        } else {
                            if (meetingControlViewModel.isShowMuteTip()) {
                                showToast(getString(R.string.gnet_master_control_handup_tip))
                            }
                        }
                    }
                } else {
                    if (meetingControlViewModel.isShowMuteTip())
                        showToast(getString(R.string.gnet_meeting_all_unmuted_hint))
                }
                checkAllMuteStatus()
            }
        })

        /**
         * Live Stream status
         */
        meetingControlViewModel.liveStatusResult.observeForever(object : Observer<Pair<Long, Long>?> {
            override fun onChanged(statusData: Pair<Long, Long>?) {
                if (statusData != null) {
                    updateLiveStatus(statusData.second)
                    if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                        ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                    }
                    val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
                    sync.syncMasterPool(poolContainer)
                }
            }

        })
        meetingControlViewModel.liveDurationResult.observeForever(object : Observer<Long?> {
            override fun onChanged(duration: Long?) {
                if (duration != null) {
                    updateLiveDuration(duration)
                }
            }

        })
        meetingControlViewModel.liveStarterResult.observeForever(object : Observer<Boolean?> {
            override fun onChanged(isStart: Boolean?) {
                if (isStart != null) {
                    if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                        ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                    }
                    val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
                    sync.syncMasterPool(poolContainer)
                }
            }

        })

        handUpViewModel.handUpStateData.observe(this, object : Observer<Int> {
            override fun onChanged(status: Int?) {
                if (status == 0) {//Initialization status
                    gnet_meeting_bar_handup.setImageResource(R.drawable.gnet_ic_handup)
                } else if (status == 1) {
                    gnet_meeting_bar_handup.setImageResource(R.drawable.gnet_ic_handup_ing)
                } else if (status == 2) {
                    //hand upsuccess,tips toast
                    showInviteSpeakingTip(getString(R.string.gnet_meeting_handup_succ))
                } else if (status == 3) {
                    showOpenVoiceTip(true, getString(R.string.gnet_meeting_handup_disable))
                }
            }
        })
        handUpViewModel.handUpCountData.observe(this, object : Observer<HandUpCount> {
            override fun onChanged(it: HandUpCount) {
                //show the count of raised hands that are not speaking
                if (it.total - it.speaking > 0) {
                    gnet_handup_red_dot.visibility = View.VISIBLE
                    gnet_handup_red_dot.text = "${it.total - it.speaking}"
                } else {
                    gnet_handup_red_dot.visibility = View.GONE
                }
            }

        })

        /** pstn event handle */
        meetingControlViewModel.pstnResult.observe(this, object : Observer<PstnResult> {
            override fun onChanged(it: PstnResult) {
                when (it.type) {
                    // Type 0 opens CallActivity under callReqCode, type 1 dials the given number,
                    // type 2 opens the phone switch menu, and type 3 opens the call-in menu. Other
                    // types are ignored.
                    0 -> {
                        startActivityForResult(Intent(this@InMeetingActivity, CallActivity::class.java), callReqCode)
                    }
                    1 -> {
                        phoneNum = it.phoneNum
                        phoneNum?.let { number -> showCallPhoneDialog(number) }
                    }
                    2 -> {
                        showExchangePhoneMenu(false)
                    }
                    3 -> {
                         showCallInMenu()
                    }
                }
            }

        })

        /**
         * headset callback
         */
        meetingControlViewModel.headChange.observe(this, object : Observer<HeadSetData> {
            override fun onChanged(headSetData: HeadSetData) {
                // show head set tips
                if (meetingControlViewModel.showHeadOnTip(headSetData.isConnect)) {//outgoing cannot prompt the headphone tip
                    if (headSetData.isConnect) {
                        showToast(getString(R.string.gnet_phone_connected, headSetData.name))
                    }
                }
            }

        })

        meetingControlViewModel.whiteboardStatus.observeForever(object : Observer<Boolean> {
            override fun onChanged(isShared: Boolean?) {
                // Forever-observers keep firing after teardown, so nothing here touches the
                // comment views once hasReleased is set.
                if (!hasReleased) {
                    if (!meetingControlViewModel.isHasComment) {
                        updateCommentToolBarStatus(2)
                        commentToolDialog?.dismiss()
                        open_layout.visibility = View.GONE
                        shrink_layout.visibility = View.GONE
                    }else{
                        showCommentShrink()
                    }
                }
            }
        })
        /**
         * pool share instance open status
         */
        meetingControlViewModel.commentOpenResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(isOpen: Boolean?) {
                if (ServiceManager.serviceMap[PoolSyncService::class.java] == null)
                    ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                (ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService).syncMasterPool(poolContainer)
            }

        })
        /**
         * the change of other user operate
         */
        meetingControlViewModel.userOperateResult.observe(this, object : Observer<UserOperateResult> {
            override fun onChanged(it: UserOperateResult) {
                // Type -1 hides the line, 0 shows a leave and 1 shows a join. Other types leave
                // the current text as it is.
                when (it.type) {
                    -1 -> gnet_user_operate_text.visibility = View.GONE
                    0 -> {
                        gnet_user_operate_text.text = getString(R.string.gnet_meeting_who_leave_meeting, it.username)
                        gnet_user_operate_text.visibility = View.VISIBLE
                    }
                    1 -> {
                        gnet_user_operate_text.text = getString(R.string.gnet_meeting_who_join_meeting, it.username)
                        gnet_user_operate_text.visibility = View.VISIBLE
                    }
                }
            }

        })
        /**
         * network warning, suggest changing the audio
         */
        meetingControlViewModel.networkWarning.observe(this, object : Observer<Boolean> {
            override fun onChanged(isWarning: Boolean?) {
                showChangeAudioTip()
            }

        })
        /**
         * comment tool switch
         */
        meetingControlViewModel.commentControlResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(isComment: Boolean?) {
                enableCommentTool(isComment!!)
            }

        })
        /**
         * watermark config callback
         */
        meetingControlViewModel.waterMarkControlResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(isWater: Boolean?) {
                poolContainer.onWaterMarkChanged(isWater)
            }

        })
        /**
         * barrage config callback
         */
        meetingControlViewModel.barrageOpenResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(isBarrage: Boolean?) {
                if (isBarrage!!) {
                    mChatRoomLayout.show(isBarShowing)
                } else {
                    mChatRoomLayout.hide()
                }
                // Toggling the barrage changes the layout, so the current interaction state is
                // sent again with the unchanged imgRes.
                interactionCallback.onCurrentInteractionChanged(imgRes)
            }

        })

        val callback = object : UserService.UserServiceCallBack {

            // The live status is refreshed on every host change. A user who stops being host loses
            // the live layout, and their local live stream is paused.
            override fun onHostChanged(oldHost: GNetUser?, newHost: GNetUser?) {
                super.onHostChanged(oldHost, newHost)
                updateLiveStatus(meetingControlViewModel.getLiveStatus())
                if (newHost?.userId == ConfigService.getSelf()?.userId) {
                    //change host to me, show director mode
                    meeting_toolBar.showLiveLayout(true)
                } else {
                    meeting_toolBar.showLiveLayout(false)
                    if (isLiveLocalEnable()) {
                        meetingControlViewModel.pauseLive()
                    }
                }
            }
        }
        with(ServiceManager) {
            if (serviceMap[UserService::class.java] == null) {
                serviceMap[UserService::class.java] = UserService::class.java.newInstance()
            }
        }
        val userService = ServiceManager.serviceMap[UserService::class.java] as UserService
        // The callback is registered on the shared UserService, which lives outside this
        // activity's lifecycle.
        userService.addUserCallback(callback)
        /**
         * need to lobby
         */
        meetingControlViewModel.inWaitingRoomResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(inWaiting: Boolean?) {
                if (inWaiting!!) {
                    // Only true sends the user back to the waiting room. False does nothing.
                    putBackIntoWaitingRoom()
                }
            }

        })

        LogUtil.i(TAG, "dataObserver() end")
    }

    /**
     * The activity is held weakly and checked before use, so a late grab result is dropped once
     * the activity is gone.
     */
    inner class RobShareStatusObserver(activity: Activity) : Observer<Pair<Long?, Long?>?> {

        private val mWeakReference: WeakReference<Activity> = WeakReference(activity)

        override fun onChanged(statusData: Pair<Long?, Long?>?) {
            if (statusData != null) {
                val mActivity = mWeakReference.get()
                // A dialog cannot be attached to a destroyed or finishing window, so the
                // grab-result dialog is skipped in that case.
                if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing) {

                    val title: String
                    /*
                             * 0 robshare success
                             * 1 already shared
                             * 2 no shared
                             */
                    title = when {
                        // The second value of the pair is the grab result, and a null code is
                        // compared as -1. Any code other than the three constants logs and
                        // returns, so no dialog appears.
                        statusData.second?.toInt() ?: -1 == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_SUCCESS -> getString(R.string.gnet_meeting_rob_share_success_title)
                        statusData.second?.toInt() ?: -1 == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_ALREADY -> getString(R.string.gnet_meeting_rob_share_already_title)
                        statusData.second?.toInt() ?: -1 == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_NONE -> getString(R.string.gnet_meeting_rob_share_no_title)
                        else -> {
                            LogUtil.w(TAG, "onShareGrabFail: unChecking")
                            return
                        }
                    }
                    val config = QueryDialog.Config()
                    config.showTitle = true
                    config.title = title
                    config.message = getString(R.string.gnet_meeting_rob_share_hint)
                    config.positiveBtnStrResource = R.string.gnet_meeting_i_know
                    config.showCancelBtn = false
                    AlertDialog(this@InMeetingActivity, config, object : AlertDialog.Callback {

                        override fun onNegativeBtnClicked() {

                        }

                        override fun onPositiveBtnClicked() {
                            if (isRemoteShareApp()) {
                                meetingControlViewModel.stopShare()
                            }
                        }

                    })
                            .show()
                }
            }
        }
    }

    /**
     * This is a single shared observer that only logs the record time, so it holds no reference to
     * an activity.
     */
    @MainThread
    object RecordTimeObserver : Observer<Int> {

        override fun onChanged(recordTime: Int?) {
            LogUtil.i(TAG, "onMeetingRecordTimeChange($recordTime)")
        }
    }

    inner class RollCallDataObserver(activity: Activity) : Observer<RollCallData> {

        private val mWeakReference: WeakReference<Activity> = WeakReference(activity)

        override fun onChanged(rollCallData: RollCallData?) {
            val mActivity = mWeakReference.get()
            if (mActivity == null || mActivity.isDestroyed || mActivity.isFinishing) return
            // The last non-null dialog wins, in the order tool-more, connect-audio, comment-tool,
            // and only that one's visibility is checked. For example, with both toolMoreDialog and
            // commentToolDialog set, only commentToolDialog decides.
            var lastDialog: BasePopupView? = null
            if(toolMoreDialog != null) lastDialog = toolMoreDialog
            if(connectAudioDialog != null) lastDialog = connectAudioDialog
            if(commentToolDialog != null) lastDialog = commentToolDialog
            // A new roll call dialog opens only when nothing is showing. Otherwise the request is
            // queued below, so dialogs are not stacked.
            if(lastDialog == null || !lastDialog.isShow){
                rollCallDialog = RollCallDialog(this@InMeetingActivity, rollCallData!!, meetingControlViewModel)
                rollCallDialog!!.show()
                return
            }
            RollCallConfirm.appendRollCallTask(rollCallData!!)
        }
    }
}
