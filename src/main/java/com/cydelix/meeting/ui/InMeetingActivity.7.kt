package com.cydelix.meeting.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.layout.DragLayout
import com.cydelix.TangSdkApp
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.components.GNetArrowTip
import com.cydelix.meeting.pool.tip.ShowTipAction
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.waiting.WaitingRoomActivity
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

/**
 * 功能：会中页面（相关功能控制）
 */
class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {
    private var hasReleased = false
    private var mediaProjectionManager: MediaProjectionManager? = null

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    private var commentToolBarStatus = 0

    /**
     * Screen capture is requested only after the float window permission is granted; otherwise a
     * confirm popup offers to open the permission request instead.
     */
    fun requestDesktopShot() {
        if (meetingControlViewModel.checkFloatWindowPermission(this)) {
            val fraudInfo = meetingControlViewModel.fraudInfo
            // When a fraud warning applies, the capture consent screen is launched only after the
            // user confirms the warning; dismissing it starts nothing.
            if (fraudInfo != null && fraudInfo.showFraudTip()) {
                GNetPopup.Builder(this)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .asConfirm("", getString(R.string.gnet_system_alert_fraud), "",
                        getString(R.string.gnet_alert_dialog_sure), object : OnConfirmListener {
                            override fun onConfirm() {
                                startActivityForResult(mediaProjectionManager?.createScreenCaptureIntent(), recorderReqCode)
                            }
                        }, null, true)?.show()
            } else {
                startActivityForResult(mediaProjectionManager?.createScreenCaptureIntent(), recorderReqCode)
            }
        } else {
            GNetPopup.Builder(this)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .asConfirm("", getString(R.string.gnet_system_alert_permission),
                    getString(R.string.gnet_system_alert_permission_close), getString(R.string.gnet_system_alert_permission_open),
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            meetingControlViewModel.requestPermission(this@InMeetingActivity)
                        }
                    }, null, false)?.show()
        }
    }

    private fun minimize() {
        // The stop-share float view is added only while the toolbar reports desktop sharing (state
        // 2) on API 21 or later, where screen capture is available.
        if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L
            && Build.VERSION.SDK_INT >= 21
        ) {
            floatDesktop()
        }
        // The float view is shown before the pool is released and the activity finishes, so the
        // user keeps a way back into the meeting.
        meetingControlViewModel.showFloatView(TangSdkApp.appContext, object : IFloatWindowCallback {
            override fun viewClick(context: Context?) {
                val intent = Intent(context, InMeetingActivity::class.java)
                // The callback may receive the application context, from which starting an
                // activity needs NEW_TASK; CLEAR_TOP reuses an existing meeting screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context?.startActivity(intent)
                meetingControlViewModel.hideFloatView()
                meetingControlViewModel.hideStopShareFloatView()
            }

            override fun onWaitingRoom(flag: Boolean) {
                if (flag) {
                    putBackIntoWaitingRoom()
                }
            }
        })
        poolContainer.release4Minimize()
        meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.MIN)
        finish()
    }

    private fun floatDesktop() {
        meetingControlViewModel.showShareStopView(TangSdkApp.appContext, object : IFloatWindowCallback {
            override fun viewClick(context: Context?) {
                val intent = Intent(context, InMeetingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context?.startActivity(intent)

                LogUtil.d("InMeeting", "stop share resume to meetting")
                // Returning through the stop-share float view ends desktop sharing if it is still
                // running.
                if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L &&
                    Build.VERSION.SDK_INT >= 21
                ) {
                    meetingControlViewModel.stopShareDesktop()
                }
                meetingControlViewModel.hideFloatView()
                meetingControlViewModel.hideStopShareFloatView()
            }

            override fun onWaitingRoom(flag: Boolean) {
                if (flag) {
                    putBackIntoWaitingRoom()
                }
            }
        })
    }

    /** 返回等待室，进入等待室后会释放会议*/
    private fun putBackIntoWaitingRoom() {
        // When minimized, the pool was already released by release4Minimize, so only sharing and
        // the float views are torn down here.
        if (TangInterface.isMinimized()) {
            LogUtil.d("InMeeting", "stop share resume to waitingRoom")
            WaitingRoomActivity.launch(this, true)
            if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L &&
                Build.VERSION.SDK_INT >= 21
            ) {
                meetingControlViewModel.stopShareDesktop()
            }
            meetingControlViewModel.hideFloatView()
            meetingControlViewModel.hideStopShareFloatView()
            finish()
        } else {
            LogUtil.d("InMeeting", "stop meeting resume to waitingRoom")
            // Marked before releasing so the rest of the activity knows the pool was released for
            // the waiting room.
            hasReleased = true
            poolContainer.release4WaitingRoom()
            meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.MIN)
            WaitingRoomActivity.launch(this, true)
            finish()
        }
    }

    private var isFirstSelectVoice = true
    /**
     * Auto-connect VoIP takes precedence. With both VoIP and PSTN, the first selection joins VoIP
     * directly and later ones show a dialog offering both; with only VoIP it joins VoIP; with only
     * PSTN the dialog hides the VoIP option. With neither, nothing happens.
     */
    private fun selectMeetingVoice(isFirst: Boolean) {
        isFirstSelectVoice = isFirst
        if (meetingControlViewModel.isAutoConnectVoipVoice()) {
            meetingControlViewModel.enterMeetingWithVoip()
            return
        }

        if (meetingControlViewModel.isShowVoip()) {
            if (meetingControlViewModel.isShowPstn()) {
                if (isFirstSelectVoice) {
                    meetingControlViewModel.enterMeetingWithVoip()
                } else {
                    val config = VoiceChoiceDialog.Config().apply {
                        setShowNoSelect(false)
                    }
                    GNetPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .hasStatusBar(false)
                        .hasShadowBg(true)
                        .asCustom(VoiceChoiceDialog(this, config, this))
                        .show()
                }
                return
            }
        }

        // Reached only when VoIP and PSTN are not both offered.
        if (meetingControlViewModel.isShowVoip()) {
            meetingControlViewModel.enterMeetingWithVoip()
        }

        if (meetingControlViewModel.isShowPstn()) {
            val config = VoiceChoiceDialog.Config().apply {
                setShowNoSelect(false)
                setShowVoip(false)
            }
            GNetPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .asCustom(VoiceChoiceDialog(this, config, this))
                .show()
        }
    }

    private fun showOpenVideoTip() {
        tipsManager.addAction(object : ShowTipAction(
            this,
            1
        ) {
            // Checked again when the queued tip runs, so a video already turned on by then
            // suppresses the tip.
            override fun beforeAction(): Boolean {
                return ConfigService.canShareVideo() && !meetingControlViewModel.getUserVideoStatus()
            }

            override fun action(): Any? {
                if (context != null) {
                    // The tip points at a toolbar button, so the bar is shown and then scheduled
                    // to hide again.
                    if (!isBarShowing) {
                        showBar()
                    }
                    delayHideBar()
                    ConfigService.setHasShowVideoTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val videoBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).videoBtnPosition
                    // Falls back to the origin when the toolbar has no position for the button
                    // yet.
                    arrowTip?.updateArrowAnchor(videoBtnPosition ?: Point(0, 0))
                    arrowTip?.setTipText(getString(R.string.gnet_meeting_open_video_tip))
                    // The returned view is handed back to beforeEnd, which removes it from the
                    // container.
                    return arrowTip
                }
                return null
            }

            // Removes the view passed in rather than the arrowTip field, which a later tip may
            // have overwritten.
            override fun beforeEnd(objResult: Any?) {
                if (null != objResult && objResult is GNetArrowTip) {
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(objResult)
                }
            }
        })
    }

    private var commentToolDialog: BasePopupView? = null
    private fun enableCommentTool(isEnable: Boolean) {
        if (isEnable) {
            // Re-shows the collapsed comment tool only when comments exist and the status is still
            // the 2 set on disable.
            if (meetingControlViewModel.isHasComment() && commentToolBarStatus == 2) {
                showCommentShrink()
            }
        } else {
            // Disabling resets the status to 2 and hides both the open and shrunken layouts.
            updateCommentToolBarStatus(2)
            commentToolDialog?.dismiss()
            findViewById<DragLayout>(R.id.open_layout).visibility = View.GONE
            findViewById<DragLayout>(R.id.shrink_layout).visibility = View.GONE
        }
    }

    private fun showChangeAudioTip() {
        LogUtil.i("InMeeting", "showChangeAudioTip()")
        tipsManager.addAction(object : ShowTipAction(
            this,
            3
        ) {
            override fun beforeAction(): Boolean {
                val isVoip: Boolean = meetingControlViewModel.isAudioVoip()
                val hasPstn: Boolean = meetingControlViewModel.isShowPstn()
                LogUtil.i("InMeeting", "showChangeAudioTip(), isAudioVoip:$isVoip, hasPstn:$hasPstn")
                // The change-audio tip is shown only to users on VoIP who could switch to PSTN.
                return isVoip && hasPstn
            }

            override fun action(): Any? {
                if (context != null) {
                    if (!isBarShowing) {
                        showBar()
                    }
                    delayHideBar()
                    ConfigService.setHasShowVideoTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val moreBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).moreBtnPosition
                    arrowTip?.updateArrowAnchor(moreBtnPosition ?: Point(0, 0))
                    arrowTip?.setTipText(getString(R.string.gnet_change_audio_tip))
                    return arrowTip
                }
                return null
            }

            override fun beforeEnd(objResult: Any?) {
                if (null != objResult && objResult is GNetArrowTip) {
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(objResult)
                }
            }
        })
    }

    /**
     * Holds the most recently added tip view; each tip action replaces it.
     */
    private var arrowTip: GNetArrowTip? = null

    /**
     * Request code passed with the screen capture intent, used to match the result.
     */
    private val recorderReqCode = 0

    private fun showOpenShareTip(force: Boolean = false) {
        // Skips queueing a tip already shown unless forced; beforeAction checks again because the
        // flag may be set before the queued action runs.
        if (!force && ConfigService.hasShowShareTip()) {
            return
        }
        tipsManager.addAction(object : ShowTipAction(this@InMeetingActivity, 1) {
            override fun beforeAction(): Boolean {
                return force || !ConfigService.hasShowShareTip()
            }

            override fun action(): Any? {
                if (context != null) {
                    if (!isBarShowing) {
                        showBar()
                    }
                    delayHideBar()
                    // Recorded as shown when displayed, so later non-forced calls do nothing.
                    ConfigService.setHasShowShareTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val shareBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).shareBtnPosition
                    arrowTip?.updateArrowAnchor(shareBtnPosition ?: Point(0, 0))
                    arrowTip?.setTipText(getString(R.string.gnet_meeting_open_share_tip))
                    return arrowTip
                }
                return null
            }

            override fun beforeEnd(objResult: Any?) {
                if (null != objResult && objResult is GNetArrowTip) {
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(objResult)
                }
            }
        })
    }

    private fun showOpenVoiceTip(force: Boolean = false, openVoiceTip: String? = null) {
        if (!force && ConfigService.hasShowVoiceTip()) {
            return
        }
        tipsManager.addAction(object : ShowTipAction(this@InMeetingActivity, 0) {
            override fun beforeAction(): Boolean {
                return force || !ConfigService.hasShowVoiceTip()
            }

            override fun action(): Any? {
                if (context != null) {
                    if (!isBarShowing) {
                        showBar()
                    }
                    delayHideBar()
                    ConfigService.setHasShowVoiceTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val audioBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).audioBtnPosition
                    arrowTip?.updateArrowAnchor(audioBtnPosition ?: Point(0, 0))
                    // A caller-supplied message replaces the default voice tip text
                    arrowTip?.setTipText(openVoiceTip ?: getString(R.string.gnet_meeting_open_voice_tip))
                    return arrowTip
                }
                return null
            }

            override fun beforeEnd(objResult: Any?) {
                if (null != objResult && objResult is GNetArrowTip) {
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(objResult)
                }
            }
        })
    }

    private var isBarShowing: Boolean = false
}
