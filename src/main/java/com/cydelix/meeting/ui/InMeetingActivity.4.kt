package com.cydelix.meeting.ui

import android.view.View
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.meeting.dialog.CountTimeDialog
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.service.ConfigService
import com.tang.meetingsdk.utils.TangLogUtil

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack,
    OnMessageListener {
    private var hasReleased = false

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    internal var toolMoreDialog: ToolMoreDialog? = null

    private fun updateToolMoreDialog() {
        // After release this returns at once, so neither the toolbar dot nor the dialog is
        // updated.
        if(hasReleased){
            return
        }
        (meetingControlViewModel.meetingMsgChange.value)?.apply {
            //显示红点
            if (meetingControlViewModel.moreToolBarConfig.isWaitingRoomOn()) {
                // The dot shows only when waiting messages plus waiting users exceed zero; e.g. 0
                // messages and 2 users shows it.
                if ((this.waitingMsgCount + this.waitingUserCount) > 0) {
                    findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar)
                        .showMoreDot(true)
                } else {
                    findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar)
                        .showMoreDot(false)
                }
            } else {
                findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar).showMoreDot(
                    false
                )
            }
        } ?: let {
            findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar).showMoreDot(
                false
            )
        }
        // Posted to the decor view's queue, so the dialog refresh runs after this call returns,
        // whether or not a meetingMsgChange value exists.
        window.decorView.post {
            toolMoreDialog?.updateModelData(meetingControlViewModel.moreToolBarConfig)
        }

    }

    internal fun startLive(){
        val countTimeDialog = CountTimeDialog(this){
            // Only the host acts once the countdown finishes; for others the countdown has no
            // effect.
            if(ConfigService.isHost()){
                //开始直播或者继续直播
                val liveStatus: Long = meetingControlViewModel.getLiveStatus()
                LogUtil.i("InMeeting", "on start live, live status: $liveStatus")
                // Statuses other than 5, 0 and 4 start nothing.
                if (liveStatus == 5L) {
                    //只有暂停状态才能    resume
                    meetingControlViewModel.resumeLive(poolContainer)
                } else if (liveStatus == 0L || liveStatus == 4L) {
                    meetingControlViewModel.startLive(poolContainer)
                }
            }
        }
        GNetPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .hasStatusBar(true)
            .hasShadowBg(true)
            .isClickThrough(false)
            .dismissOnTouchOutside(false)
            .asCustom(countTimeDialog)
            .show()
    }

    internal fun showPauseLiveDialog() {
        GNetPopup.Builder(this@InMeetingActivity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .asConfirm(
                "",
                getString(com.cydelix.tangmeeting.R.string.gnet_pause_living_tip)
            ){
                // Pausing stops both the view model's live state and the toolbar's counter.
                meetingControlViewModel.pauseLive()
                findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar).pauseCountTime()
            }.show()
    }

    private fun checkAllMuteStatus() {
        TangLogUtil.d(
            "is muteAll ${meetingControlViewModel.isAllMuted()}, onlineUserCount: ${meetingControlViewModel.onlineUserCount}, isActiveService: ${
                TangSdkApp.modules.customerService()?.isActiveService()
            }"
        )
        // All muted clears the unMute message to normal. Otherwise it is marked unread only when
        // online users exceed the limit and the service is active; with a limit of 30, 31 users
        // trigger it and 30 do not.
        if (meetingControlViewModel.isAllMuted()) {
            TangSdkApp.modules.customerService()
                ?.updateMessage(
                    UrlParam.CsSource.unMute.source,
                    UrlParam.CsSource.unMute.sourceName,
                    UrlParam.Status.normal.state
                )
        } else if (meetingControlViewModel.onlineUserCount > (TangSdkApp.modules.customerService()
                ?.maxUnMuteCount() ?: 30)
        ) {
            if (TangSdkApp.modules.customerService()?.isActiveService() == true) {
                TangSdkApp.modules.customerService()
                    ?.updateMessage(
                        UrlParam.CsSource.unMute.source,
                        UrlParam.CsSource.unMute.sourceName,
                        UrlParam.Status.unRead.state
                    )
            }
        }
    }

    override fun updateInMeeting(source: Int, status: Int, hasNew: Boolean) {
        super.updateInMeeting(source, status, hasNew)
        // Any other combination hides the tip bar, including when customer service is disabled.
        if (hasNew && status == UrlParam.Status.unRead.state && TangSdkApp.modules.customerServiceEnable()){
            mCsTipbar.visibility = View.VISIBLE
        }else{
            mCsTipbar.visibility = View.GONE
        }
        meetingControlViewModel.onCsTipChanged(
            TangSdkApp.modules.customerService()?.hasNewInMeeting() ?: false
        )
    }
}
