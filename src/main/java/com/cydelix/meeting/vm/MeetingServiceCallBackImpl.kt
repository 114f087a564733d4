/*
 * Receives meeting-service events and turns each into an update on the MeetingControlViewModel:
 * most set or post one of its observable fields, others call its services or its speaker controls.
 * The view model is the only state used. Several handlers filter first: video readiness is dropped
 * while video is closed, whiteboard readiness acts only when true, and null custom messages are
 * ignored. The conference-continue query answers itself when other users are present and otherwise
 * asks through a confirmation dialog.
 */
package com.cydelix.meeting.vm

import android.os.Build

import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.LogUtil
import com.cydelix.common.bean.HeadSetData
import com.cydelix.interact.InteractionHelper
import com.cydelix.service.MeetingService
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.MeetingStatus

/**
 * Keeps no state of its own besides the view model it reports to.
 */
internal class MeetingServiceCallBackImpl(private val viewModel: MeetingControlViewModel) :
    MeetingService.MeetingServiceCallBack {
    /**
     * A null isRecord is forwarded unchanged, so observers can receive null.
     */
    override fun onRecordChanged(isRecord: Boolean?) {
        viewModel.meetingRecordChange.postValue(isRecord)
    }

    override fun onRecordTimeChange(time: Long?) {
        // 会议录制时长变化
        viewModel.recordTimeChange.postValue(time)
    }

    override fun onBeforeQuit() {
        // Both services are released before the flag is set, so anything reacting to
        // meetingQuitBefore finds them already released.
        viewModel.userService.release()
        viewModel.streamService.release()
        viewModel.meetingQuitBefore.value = true
    }

    override fun onQuit(reason: QuitReason?) {
        viewModel.meetingQuitChange.value = reason
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        viewModel.meetingStatusChange.value = status
    }

    override fun onMeetingReadyChanged(meetingReady: Boolean) {
        viewModel.meetingReadyChange.value = meetingReady
    }

    override fun onVideoReadyChanged(videoReady: Boolean) {
        // While the view model's video is closed the event is dropped, leaving videoReadyChange at
        // its last value.
        if (viewModel.isVideoClose) {
            return
        }
        LogUtil.d("MeetingViewModel", "onVideoReadyChanged $videoReady")
        // Elvis binds tighter than &&, so this is videoReady && (userReadyResult ?: false):
        // videoReady true with userReadyResult null gives false; only both true gives true.
        viewModel.videoReadyChange.value = videoReady && viewModel.userReadyResult.value ?: false
    }

    override fun onWhiteboardReadyChanged(whiteboardReady: Boolean) {
        LogUtil.d("MeetingViewModel", "onWhiteboardReadyChanged $whiteboardReady")
        // 白板视频流发生变更
        if (whiteboardReady) {
            // A false readiness is ignored; only a ready whiteboard triggers a stream refresh.
            viewModel.updateWhiteboardStream()
        }
    }

    override fun onQueryWaitingStatus(status: Boolean) {
        super.onQueryWaitingStatus(status)
    }

    override fun onRollCallChanged(rollCallInfo: String) {
        // 点名数据更新
        viewModel.rollCallService.rollCall(rollCallInfo)
    }

    override fun onReceivedCustomMessage(from: Long, message: String?) {
        // A null message is dropped; only non-null text reaches the custom message manager,
        // together with the sender value.
        message?.let {
            // 自定义消息到达
            viewModel.customizedMessageManager.onCustomizedMessageReceived(from, it)
        }
    }

    override fun onDesktopReadyChanged(isReady: Boolean) {
        super.onDesktopReadyChanged(isReady)
    }

    override fun onChatReadyReadyChanged(isReady: Boolean) {
        super.onChatReadyReadyChanged(isReady)
    }

    override fun onNetworkWarning() {
        viewModel.networkWarning.postValue(true)
    }

    override fun onMuteAllChanged(isAllMuted: Boolean) {
        viewModel.muteAllChanged.setVal(isAllMuted)
    }

    override fun onSettingChanged(userId: Long, data: String?) {
        super.onSettingChanged(userId, data)
    }

    override fun onSetWaittingRoomStatusChanged(
        status: Boolean,
        result: Long
    ) {
        super.onSetWaittingRoomStatusChanged(status, result)
    }

    override fun onReconnected() {
        // Interaction is checked first and the settings are resent afterwards.
        InteractionHelper.checkInteraction()
        // 发送所有会议设置项
        viewModel.updateMeetingSettings()
    }

    override fun onLockChanged(isLocked: Boolean?) {
        super.onLockChanged(isLocked)
    }

    override fun onHeadsetChangeListener(headSetData: HeadSetData) {
        LogUtil.d(
            "MeetingViewModel",
            if (headSetData.isConnect) {
                "蓝牙耳机已连接"
            } else {
                "蓝牙耳机已断开${headSetData.name}"
            }
        )
        // A connected headset takes audio off the speaker; a disconnect routes it back to the
        // speaker.
        if (headSetData.isConnect) {
            viewModel.closeSpeaker()
        } else {
            val buildModel = Build.MODEL
            LogUtil.d("MeetingViewModel", "onHeadsetChangeListener buildModel is $buildModel")
            viewModel.openSpeaker()
            // On this one device model the speaker is opened a second time 1500 ms later, in
            // addition to the immediate call.
            if (buildModel == "OPPO R9s") {
                // Handler() with no argument binds to the calling thread's Looper, so this path
                // must run on a thread that has one.
                android.os.Handler().postDelayed({
                    LogUtil.d("MeetingViewModel", "onHeadsetChangeListener OPPO R9s")
                    viewModel.openSpeaker()
                }, 1500)
            }

        }
        // Observers get the headset data only after the speaker has been switched, in both
        // branches.
        viewModel.headChange.value = headSetData
    }

    override fun onSyncListChanged(data: String?) {
        super.onSyncListChanged(data)
    }

    override fun onQueryConferenceContinued() {
        // With more than one user present the conference continues without asking: 2 users
        // continue at once, 1 user gets the dialog.
        if(viewModel.userService.getUserCount() > 1) {
            LogUtil.i("MeetingViewModel", "current user more than 1, set conference continued")
            viewModel.meetingService.setConferenceContinued(true)
            return
        }
        LogUtil.i("MeetingViewModel", "show onQueryConferenceContinued() dialog")
        // If there is no top activity or it is finishing, no dialog appears and
        // setConferenceContinued is not called.
        ActivityManager.getTopActivity()?.let {
            if (!it.isFinishing) {
                GNetPopup.Builder(it)
                    .hasStatusBar(false).hasShadowBg(true).asConfirm(
                        "", it.getString(R.string.gnet_meeting_end_tip_msg),
                        it.getString(R.string.gnet_meeting_end_tip_negative_txt),
                        it.getString(R.string.gnet_meeting_end_tip_positive_txt),
                        OnConfirmListener {
                            // Only this listener continues the conference; nothing here calls
                            // setConferenceContinued(false).
                            viewModel.meetingService.setConferenceContinued(true)
                        },
                        null, false
                    )?.show()
            }
        }
    }

    override fun onSyncShareChanged(syncListInfo: String) {
        super.onSyncShareChanged(syncListInfo)
    }

    override fun onSyncShareChangedNew(syncListInfo: String) {
        super.onSyncShareChangedNew(syncListInfo)
    }

    override fun onSyncModeChange(syncMode: String) {
        super.onSyncModeChange(syncMode)
    }

    override fun onLiveStatusChanged(oldStatus: Long, newStatus: Long) {
        super.onLiveStatusChanged(oldStatus, newStatus)
        // Old and new status are posted together as one pair, old first.
        viewModel.liveStatusResult.postValue(Pair(oldStatus, newStatus))
    }

    override fun onLiveDurationChanged(oldValue: Long, newValue: Long) {
        super.onLiveDurationChanged(oldValue, newValue)
        // Only the new duration is posted; the old value is unused.
        viewModel.liveDurationResult.postValue(newValue)
    }

    override fun onStartLiveUserChanged(oldValue: Long, newValue: Long) {
        super.onStartLiveUserChanged(oldValue, newValue)
        // Posts true on any starter change, whatever the old and new values are.
        viewModel.liveStarterResult.postValue(true)
    }

    override fun onHandupChange(canHandup: Boolean?) {
        viewModel.handupChange.postValue(viewModel.isCanHandUp)
    }
}
