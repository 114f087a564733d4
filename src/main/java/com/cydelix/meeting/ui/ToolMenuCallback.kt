/*
 * Dispatches selections from the ToolMoreDialog menu to the meeting activity and its view model,
 * then dismisses the more-tools popup. Each menu type maps to one branch: recording, phone or VoIP
 * switching, speaker, meeting info, sync mode, voice break, feedback, red packet, barrage,
 * participant list and waiting room. The barrage branches coordinate with ConfigService sync state
 * and the chat room layout, and unknown types do nothing.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.components.QsToast
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.waiting.WaitingListActivity
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.message.CustomMessageService
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.SyncMode
import com.cydelix.tangmeeting.R
import android.view.View
import android.widget.FrameLayout

class ToolMenuCallback(private val holder: MoreToolClick) : ToolMoreDialog.MenuClickCallBack {
    /**
     * This runs inside with(holder.activity), so unqualified members resolve on InMeetingActivity;
     * a bare return exits the whole method and skips the final dismiss.
     */
    override fun onMenuClick(type: Int) {
        with(holder.activity) {
            when (type) {
                ToolMoreDialog.MenuType.MENU_START_RECORD -> {
                    meetingControlViewModel.startRecord()
                }
                ToolMoreDialog.MenuType.MENU_STOP_RECORD -> {
                    meetingControlViewModel.stopRecord()
                }
                ToolMoreDialog.MenuType.MENU_SWITCH_PSTN -> {
                    showExchangePhoneMenu(true)
                }
                ToolMoreDialog.MenuType.MENU_SWITCH_VOIP -> {
                    // isNeedQuitWhenHungUp is cleared before VoIP starts, and the speaker is
                    // opened only in the callback that startVoip invokes.
                    isNeedQuitWhenHungUp = false
                    meetingControlViewModel.startVoip {
                        holder.activity.meetingControlViewModel.openSpeaker()
                    }

                }
                ToolMoreDialog.MenuType.MENU_OPEN_SPEAKER -> {
                    meetingControlViewModel.openSpeaker()
                }
                ToolMoreDialog.MenuType.MENU_CLOSE_SPEAKER -> {
                    meetingControlViewModel.closeSpeaker()
                }
                ToolMoreDialog.MenuType.MENU_MEETING_INFO -> {
                    showMeetingInfoDialog()
                }
                // Overall mode passes MODE_OVERALL to handleOperation and announces it to
                // ConfigService; free mode below calls handleOperation without a mode argument.
                ToolMoreDialog.MenuType.MENU_CHANGE_POLL_MODEL_TO_OVERALL -> {
                    meetingControlViewModel.handleOperation(MeetingControlViewModel.HANDLE_FROM_MENU, SyncMode.MODE_OVERALL)
                    ConfigService.onSyncModeChanged(SyncMode(SyncMode.MODE_OVERALL))
                }
                ToolMoreDialog.MenuType.MENU_CHANGE_POLL_MODEL_TO_FREE -> {
                    meetingControlViewModel.handleOperation(MeetingControlViewModel.HANDLE_FROM_MENU)
                    ConfigService.onSyncModeChanged(SyncMode(SyncMode.MODE_FREE))
                }
                ToolMoreDialog.MenuType.MENU_BREAK_VOICE -> {
                    // No voice selected yet: let the user pick one first
                    if (meetingControlViewModel.moreToolBarConfig.voiceType == ToolMoreDialog.AudioType.NONE) {
                        selectMeetingVoice(false)
                    } else {
                        // With a voice already chosen, the stop is marked as user-initiated and
                        // quitting on hang-up is disabled before breakVoice(phoneNum) runs.
                        isUserStopVoice = true
                        isNeedQuitWhenHungUp = false
                        meetingControlViewModel.breakVoice(phoneNum)
                    }
                }
                ToolMoreDialog.MenuType.MENU_FEEDBACK -> {
                    // feedback() may return null, in which case selecting this entry does nothing.
                    TangSdkApp.getModules().feedback()?.openFeedback(this)
                }
                ToolMoreDialog.MenuType.MENU_RED_PACKET -> {
                    InteractionHelper.startPacketActivity(this)
                }
                ToolMoreDialog.MenuType.MENU_BARRAGE_ON -> {
                    // With sync on, only the master may toggle barrage, and others get a toast and
                    // an early return; with sync off, a local live broadcasts sync message 0.
                    if (ConfigService.isSyncOn) {
                        if (!meetingControlViewModel.getSelf().isRoleMaster) {
                            QsToast.show(this, this.getString(R.string.gnet_barrage_disable_for_sync))
                            return
                        }
                        meetingControlViewModel.handleOperation(MeetingControlViewModel.HANDLE_FROM_BARRAGE)
                    } else if (meetingControlViewModel.isLiveLocalEnable()) {
                        LogUtil.i("InMeeting", "send sync info after barrage off")
                        CustomMessageService.sendSyncMessage(0)
                    }

                    // The chat room is hidden, and the floating interaction is shown only when
                    // imgRes is positive.
                    mChatRoomLayout.hide()
                    findViewById<FrameLayout>(R.id.float_interaction).visibility =
                        if (imgRes > 0) View.VISIBLE else View.GONE
                }
                ToolMoreDialog.MenuType.MENU_BARRAGE_OFF -> {
                    // This uses the same sync gate as above, but a local live broadcasts sync
                    // message 1.
                    if (ConfigService.isSyncOn) {
                        if (!meetingControlViewModel.getSelf().isRoleMaster) {
                            QsToast.show(this, this.getString(R.string.gnet_barrage_disable_for_sync))
                            return
                        }
                        meetingControlViewModel.handleOperation(MeetingControlViewModel.HANDLE_FROM_BARRAGE)
                    } else if (meetingControlViewModel.isLiveLocalEnable()) {
                        LogUtil.i("InMeeting", "send sync info after barrage on")
                        CustomMessageService.sendSyncMessage(1)
                    }
                    // The chat room opens only for the master or in free chat; otherwise a toast
                    // explains it can't, though any sync step above has already run.
                    if (ConfigService.isSelfMaster() || ConfigService.isFreeChat()) {
                        mChatRoomLayout.show(isBarShowing)
                        findViewById<FrameLayout>(R.id.float_interaction).visibility = View.GONE
                    } else {
                        QsToast.show(this, this.getString(R.string.gnet_barrage_cant_open))
                    }

                }
                ToolMoreDialog.MenuType.MENU_PARTICIPANT -> {
                    // Slides the participant list up and tells the view model that it is shown.
                    userListFragment.slideTop()
                    meetingControlViewModel.onUserListShowed()
                }
                ToolMoreDialog.MenuType.MENU_WAITINGROOM -> {
                    WaitingListActivity.launch(this)
                }
                else -> {
                }
            }
        }
        // The popup is dismissed after every handled type, including the empty else, but not after
        // the early returns.
        holder.activity.moreToolDialog?.dismiss()
    }
}
