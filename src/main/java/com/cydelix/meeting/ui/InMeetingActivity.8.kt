package com.cydelix.meeting.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.layout.DragLayout
import com.cydelix.call.CallPhoneDialog
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.GNetArrowTip
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.dialog.ExitLivingDialog
import com.cydelix.meeting.dialog.ExitMeetingDialog
import com.cydelix.meeting.dialog.MeetingInfoDialog
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.PreferredVoiceType
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {

    private var callPhoneDialog: CallPhoneDialog? = null
    private var shareSelectDialog: BottomListDialog? = null
    private var meetingInfoDialog: MeetingInfoDialog? = null

    private var isFirstSelectVoice: Boolean = true
    private var isPstnChange: Boolean = false

    /**
     * VOIP always enters with VOIP. PSTN enters by phone only on the first choice; later it opens
     * the exchange-phone menu. Null does nothing.
     */
    override fun voiceType(type: PreferredVoiceType?) {
        when (type) {
            PreferredVoiceType.VOIP -> meetingControlViewModel.enterMeetingWithVoip()
            PreferredVoiceType.PSTN -> {
                if (isFirstSelectVoice) {
                    meetingControlViewModel.enterMeetingWithPstn()
                } else {
                    showExchangePhoneMenu(true)
                }
            }
        }
    }

    override fun showVoiceTip(isShow: Boolean) {
        if (isShow) {
            showOpenVoiceTip()
        }
    }

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    private var hideBarJob: Job? = null

    private var voiceType: Int? = null

    private fun showCallPhoneDialog(phoneNum: String) {
        meetingControlViewModel.call(phoneNum)
        // 获取会议信息
        val meetingReq = meetingControlViewModel.meetingReq
        callPhoneDialog = CallPhoneDialog(this, phoneNum,
                meetingReq?.name, meetingReq?.iconUrl,
                object : CallPhoneDialog.OnCancelCallBack {
                    // The dialog can't be closed by back press or outside touch, so cancel is the
                    // only way out. When the phone was the way into the meeting (isPstnChange
                    // false), hanging up also quits it.
                    override fun cancel() {
                        meetingControlViewModel.hangUp(phoneNum)
                        if (isPstnChange) {
                            callPhoneDialog?.dismiss()
                        } else {
                            meetingControlViewModel.setMeetingQuit(true)
                            meetingControlViewModel.exitMeeting()
                        }
                    }
                })
        GNetPopup.Builder(this)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(callPhoneDialog!!)
                .show()
    }

    /**
     * 显示分享选择dialog
     */
    private fun showShareSelectDialog() {
        shareSelectDialog = BottomListDialog(this, mutableListOf(getString(R.string.gnet_meeting_share_desktop)))
        shareSelectDialog?.setMenuChoseCallBack(object : BottomListDialog.MenuChoseCallBack {
            override fun onMenuChose(menu: String, layoutPosition: Int) {
                // The menu has one item, so position 0 is desktop share.
                when (layoutPosition) {
                    0 -> {
                        val bean = meetingControlViewModel.checkShare()
                        LogUtil.d("InMeeting", "checkShare" + bean.checkShare + " oldUserId=" + bean.oldUserId)
                        // 0 means someone else may be sharing: if their name resolves, ask before
                        // replacing, otherwise share at once. 1 means no share permission and
                        // nothing happens; any other value shares directly.
                        when (bean.checkShare) {
                            0L -> {
                                val userNameByUserId = meetingControlViewModel.getUserNameByUserId(bean.oldUserId)
                                if (userNameByUserId.isNotEmpty()) {
                                    showShareTipDialog(userNameByUserId)
                                } else {
                                    requestDesktopShot()
                                }
                            }
                            1L -> LogUtil.d("MeetingViewModel", "没有共享权限！")
                            else -> requestDesktopShot()
                        }
                    }
                }
            }

        })
        shareSelectDialog?.let {
            GNetPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(it)
                    .show()
        }
    }

    /**
     *    显示分享提示对话框
     */
    private fun showShareTipDialog(userName: String) {
        val view = GNetPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("",
                getString(R.string.gnet_share_current_has, userName), getString(R.string.gnet_dialog_cancel),
                getString(R.string.gnet_share_replace), object : OnConfirmListener {
            override fun onConfirm() {
                requestDesktopShot()
            }
        }, null, false)
        view?.show()
    }

    internal fun showErrorTipDialog() {
        val view = GNetPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("",
                getString(R.string.gnet_error_tip_share_error), "",
                getString(R.string.gnet_alert_dialog_sure), ErrorTipConfirmListener(), null, true)
        view?.show()
    }

    /**
     * 更新网络提示
     */
    private fun updateTipWarning(isReconnecting: Boolean) {
        findViewById<TextView>(R.id.tip_warning).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tip_warning).text = getString(R.string.gnet_meeting_network_connecting)
    }

    private var isQuit = false
    private var isEndMeeting = false

    /**
     *    显示退出会议弹窗
     */
    private fun showExitDialog() {
        val exitDialogConfig = meetingControlViewModel.exitDialogConfig
        val exitMeetingDialogListener = object : ExitMeetingDialog.OnClickListener {
            override fun onCancelBtnClicked() {
            }

            override fun onExitBtnClicked(checked: Boolean) {
                LogUtil.i("InMeeting", "onExitBtnClicked()")
                // These flags are only read in dismissWith, after the dialog has closed.
                isQuit = true
                meetingControlViewModel.setMeetingQuit(true)
                if (checked) {
                    isEndMeeting = true
                }
            }
        }
        // The live exit dialog is used only when the meeting is live and live is enabled.
        val basePopupView = if (ConfigService.isLive() && isLiveEnable()) {
            ExitLivingDialog(this, exitDialogConfig,
                    exitMeetingDialogListener, isLiveEnable(), isLiveLocalEnable())
        } else {
            ExitMeetingDialog(this, exitDialogConfig,
                    exitMeetingDialogListener)
        }
        basePopupView.dismissWith {
            if (isQuit) {
                // Ending the meeting also stops a running live; a plain exit pauses live only when
                // local live is enabled.
                if (isEndMeeting) {
                    meetingControlViewModel.endMeeting()
                    if (ConfigService.isLive()) {
                        meetingControlViewModel.stopLive()
                    }
                } else {
                    if (isLiveLocalEnable()) {
                        meetingControlViewModel.pauseLive()
                    }
                    meetingControlViewModel.exitMeeting()
                    LogUtil.i("InMeeting", "start user id: ${meetingControlViewModel.startLiveUserId}")
                    LogUtil.i("InMeeting", "current user id: ${ConfigService.getSelf()?.userId}")
                }
                InteractionHelper.clearAllStatus()
            } else {
                // Cancelled: the dialog showed the status bar, so it is hidden again.
                hideStatusBar()
            }
        }
        GNetPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .hasShadowBg(true)
                .isClickThrough(false)
                .asCustom(basePopupView)
                .show()
    }

    /**
     * 显示会议信息
     */
    internal fun showMeetingInfoDialog() {
        meetingInfoDialog = MeetingInfoDialog(this, MeetingInfoClickListener(this))
        GNetPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .hasShadowBg(true)
                .isClickThrough(false)
                .asCustom(meetingInfoDialog)
                .show()
    }

    /**
     * 顶部和底部的栏目是不是显示的
     */
    internal var isBarShowing = false

    private var commentToolBarStatus = 0

    private val animators = ArrayList<Animator>()
    /**
     * Other methods start these animators by index, so the order is fixed: 0/1 fade the top/bottom
     * bars out, 2/3 fade them in, 4/5 slide mCsTipbar up 48dp and back, 6/7 slide tip_warning up
     * 48dp and back.
     */
    private fun initAnimations() {
        animators.add(initAnimator(mTopBar, "alpha", 1f, 0f))
        animators.add(initAnimator(mBottomBar, "alpha", 1f, 0f))
        animators.add(initAnimator(mTopBar, "alpha", 0f, 1f))
        animators.add(initAnimator(mBottomBar, "alpha", 0f, 1f))
        animators.add(initAnimator(mCsTipbar, "translationY", 0f, DensityUtils.dp2px(this, -48f)))
        animators.add(initAnimator(mCsTipbar, "translationY", DensityUtils.dp2px(this, -48f), 0f))
        animators.add(initAnimator(findViewById<TextView>(R.id.tip_warning), "translationY", 0f, DensityUtils.dp2px(this, -48f)))
        animators.add(initAnimator(findViewById<TextView>(R.id.tip_warning), "translationY", DensityUtils.dp2px(this, -48f), 0f))

        // Attached only to animators 0 and 2; each stands for its whole hide or show group, so
        // visibility and isBarShowing follow those two.
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                if (animation == animators[0]) {
                    if (commentToolBarStatus == 0) {
                        // Hidden with the bars only while commentToolBarStatus is 0.
                        findViewById<DragLayout>(R.id.shrink_layout).visibility = View.GONE
                    }
                } else if (animation == animators[2]) {
                    if (commentToolBarStatus == 0) {
                        findViewById<DragLayout>(R.id.shrink_layout).visibility = View.VISIBLE
                    }
                    // Brings the bars back from their off-screen offsets before they fade in.
                    mTopBar.translationY = 0f
                    mBottomBar.translationY = 0f
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // After the fade-out, the bars also move off-screen by their own heights, so
                // hidden bars take no space on screen.
                if (animation == animators[0]) {
                    isBarShowing = false
                    mTopBar.translationY = -getBarHeight().toFloat()
                    mBottomBar.translationY = getBottomBarHeight().toFloat()
                } else if (animation == animators[2]) {
                    isBarShowing = true
                }
            }
        }
        animators[0].addListener(animationListener)
        animators[2].addListener(animationListener)
    }

    private fun initAnimator(target: View, propertyName: String, vararg values: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, propertyName, *values).apply {
            // Every bar animation runs 200 ms.
            duration = 200
        }
    }

    /**
     * Opening always arms the 5-second auto-hide; closing hides at once and the hide step cancels
     * any pending auto-hide.
     */
    private fun toggleBar() {
        if (!isBarShowing) {
            showBar()
            delayHideBar()
        } else {
            hideBar()
        }
    }

    private fun resetDelayHideBar() {
        hideBarJob?.cancel()
        delayHideBar()
    }

    internal fun delayHideBar() {
        // Cancelling first keeps one pending auto-hide at most.
        hideBarJob?.cancel()
        hideBarJob = launch {
            // Bars hide on their own 5000 ms after the last show or reset.
            delay(5_000)
            hideBar()
        }
    }

    internal fun showBar() {
        // No bar show while commentToolBarStatus is 1; a second show during a running fade-in is
        // dropped.
        if (commentToolBarStatus == 1) return
        if (animators[2].isRunning) return
        hideBarJob?.cancel()
        animators[2].start()
        animators[3].start()
        animators[5].start()
        animators[7].start()
        delayHideBar()
        onBarVisibleChanged(true)
    }

    internal var arrowTip: GNetArrowTip? = null
    internal var liveRecordTip: GNetArrowTip? = null

    internal fun hideBar() {
        if (animators[0].isRunning) return
        // A hide during a running show or hide is dropped, so the fades never fight.
        if (animators[2].isRunning) return
        hideBarJob?.cancel()
        animators[0].start()
        animators[1].start()
        animators[4].start()
        animators[6].start()
        // Arrow tips are removed with the bars and their field cleared, so each is removed only
        // once.
        arrowTip.also {
            if (it != null) {
                findViewById<ConstraintLayout>(R.id.gnet_meeting_container)
                        .removeView(it)
                tipsManager.clear()
                arrowTip = null
            }
        }
        liveRecordTip.also {
            if (it != null) {
                findViewById<ConstraintLayout>(R.id.gnet_meeting_container)
                        .removeView(it)
                tipsManager.clear()
                liveRecordTip = null
            }
        }
        onBarVisibleChanged(false)
    }

    override fun updateStatusBar() {
        showStatusBar()
    }

}
