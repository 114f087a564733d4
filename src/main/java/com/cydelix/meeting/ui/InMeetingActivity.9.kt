package com.cydelix.meeting.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.store.DataStore
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.GNetArrowTip
import com.cydelix.meeting.pool.tip.ShowTipAction
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.bean.DesktopShareParam

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {
    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    private val callReqCode = 0x0100
    private val recorderReqCode = 0x0101

    private var commentToolBarStatus = -1
    private var meetingToolBarStatus = -1
    private var needShowZoomBtn: Boolean = false
    internal var phoneNum: String? = null
    private var isQuit: Boolean = false
    private var shareSelectDialog: BottomListDialog? = null
    private var mediaProjectionManager: MediaProjectionManager? = null
    private var liveTip: GNetArrowTip? = null
    private var floatInteractionAnimation: ValueAnimator? = null

    private fun onBarVisibleChanged(isShow: Boolean) {
        if (isShow) {
            if (needShowZoomBtn) {
                mRotateBtn.visibility = View.VISIBLE
            } else {
                mRotateBtn.visibility = View.GONE
            }
            findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).hide()
            findViewById<View>(R.id.gnet_syn_tag).visibility = View.GONE
            findViewById<View>(R.id.gnet_market_timer).visibility = View.GONE
            // While the bar is shown the chat room is hidden. It returns on hide only when barrage
            // is on.
            if (ConfigService.isBarrageOn() || mChatRoomLayout.visibility == View.VISIBLE) {
                mChatRoomLayout.visibility = View.GONE
            }
            showStatusBar()
            riseFloatInteraction()

        } else {
            if (ConfigService.isBarrageOn()) {
                mChatRoomLayout.visibility = View.VISIBLE
            }

            // The status bar stays while the user list is showing.
            if (!userListFragment.isUserListShowing) {
                hideStatusBar()
            }

            // Record and sync indicators are not restored while disconnecting or quitting.
            if (!meetingControlViewModel.isDisconnecting && !isQuit) {
                if (meetingControlViewModel.recordState) {
                    findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).show(isLiveEnable())
                    if (isLiveEnable()) {
                        showLiveRecordTip()
                    }
                } else if (ConfigService.isLive() && isLiveEnable()) {
                    findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).show(true)
                    showLiveRecordTip()
                }

                if (meetingControlViewModel.isSyncMode) {
                    findViewById<View>(R.id.gnet_syn_tag).visibility = View.VISIBLE
                    findViewById<View>(R.id.gnet_market_timer).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.gnet_market_timer).visibility = View.VISIBLE
                }
            }

            dropFloatInteraction()
        }
        if (isShow) {
            findViewById<TextView>(R.id.speaking_list_text).visibility = View.GONE
        }
        // Shown stores 2 and hidden stores 1. The field keeps -1 until the bar first changes.
        meetingToolBarStatus = if (isShow) 2 else 1
        poolContainer.onMeetingBarVisibleChanged(isShow)
    }

    @JvmOverloads
    private fun riseFloatInteraction(isPortrait: Boolean = poolContainer.isPortrait) {
        // In landscape the margin is fixed at 24dp with no animation, whether the bar is shown or
        // hidden.
        if (!isPortrait) {
            val margin = DisplayHelper.dp2px(this, 24)
            findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(leftMargin, 0, 0, margin)
            }
            return
        }

        // Cancel any running rise or drop first so two animators never write the bottom margin at
        // once.
        floatInteractionAnimation?.cancel()
        // In portrait the bottom margin animates from 24dp up to 90dp over 350 ms, making room for
        // the visible bar.
        val ani = ValueAnimator.ofInt(
              DisplayHelper.dp2px(this, 24),
                DisplayHelper.dp2px(this, 90)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(leftMargin, 0, 0, animatedValue)
                }
            }
        }
        floatInteractionAnimation = ani
        ani.start()
    }

    @JvmOverloads
    private fun dropFloatInteraction(isPortrait: Boolean = poolContainer.isPortrait) {
        if (!isPortrait) {
            val margin = DisplayHelper.dp2px(this, 24)
            findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(leftMargin, 0, 0, margin)
            }
            return
        }

        floatInteractionAnimation?.cancel()
        // This is the reverse of the rise, from 90dp down to 24dp.
        val ani = ValueAnimator.ofInt(
                DisplayHelper.dp2px(this, 90),
                DisplayHelper.dp2px(this, 24)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                    setMargins(leftMargin, 0, 0, animatedValue)
                }
            }
        }
        floatInteractionAnimation = ani
        ani.start()
    }

    private fun showLiveRecordTip() {
        val liveRecordMeetingId = DataStore.get("Live_Meeting_Id") as String?
        val liveMeetingId = ConfigService.getCmdline()?.confId ?: ""
        // The tip is queued unless the stored live meeting id matches the current conference id.
        if (liveRecordMeetingId == "" || liveRecordMeetingId != liveMeetingId) {
            tipsManager.addAction(LiveRecordTipAction(this, "Live_Meeting_Id", liveMeetingId, this, 4))
        }
    }

    private fun showLiveTip() {
        // A previous live tip still attached to the container is removed so two tips never stack.
        if (liveTip != null && findViewById<ConstraintLayout>(R.id.gnet_meeting_container).indexOfChild(liveTip) != -1) {
            findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(liveTip)
        }

        // Pending tips are dropped so the live tip is the only queued action.
        tipsManager.clear()
        tipsManager.addAction(object : ShowTipAction(this, 5, 0L) {
            override fun beforeAction(): Boolean {
                return ConfigService.isLive() && isLiveEnable()
            }

            override fun action(): Any? {
                val recordStatusView = findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)
                // The tip is attached only when the record status view is visible. Returning null
                // makes beforeEnd skip removal.
                return if (recordStatusView.visibility == View.VISIBLE && null != context) {
                    liveTip = GNetArrowTip(context).apply {
                        setTipGravity(Gravity.BOTTOM)
                        setType(5)
                    }
                    var liveTipText = getString(R.string.gnet_live_status_tip,
                            getLiveUserName(meetingControlViewModel.liveUser.userName))
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(
                            liveTip,
                            liveTip?.provideLiveParam(liveTipText)
                    )
                    val point = recordStatusView.livePosition
                    if (point != null) {
                        liveTip?.updateArrowAnchor(point)
                        liveTip?.setTipText(liveTipText)
                    }
                    liveTip
                } else {
                    return null
                }
            }

            override fun beforeEnd(result: Any?) {
                // Only the view returned by action() is removed when the tip ends.
                if (result == null || result !is GNetArrowTip) {
                    return
                }
                findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(result)
            }
        })
    }

    private fun getLiveUserName(name1: String?): String {
        if (name1 == null) {
            return ""
        }
        var name = name1
        // Names over 10 characters keep the first and last five around "...", e.g. "abcdefghijkl"
        // becomes "abcde...hijkl". Shorter names pass through unchanged.
        if (name.length > 10) {
            val length = name.length
            name = "${name.substring(0, 5)}...${name.substring(length-5, length)}"
        }
        return name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == recorderReqCode) {
                if (data != null) {
                    // Before projection starts, sharing is refused with a toast when config
                    // forbids desktop sharing or the toolbar share state is 1.
                    if (!ConfigService.canShareDesktop() || findViewById<MeetingToolBar>(R.id.meeting_toolBar).getSHARE_STATE() == 1L) {
                        val msg = getString(R.string.gnet_big_conf_alert_msg2)
                        showToast(msg)
                        return
                    }

                    val mediaProjection = mediaProjectionManager?.getMediaProjection(resultCode, data)
                    var param = DesktopShareParam.Builder()
                            .context(this)
                            .type(1)
                            .mediaProjection(mediaProjection)
                            .build()
                    meetingControlViewModel.startShareDesktop(param)
                    floatDesktop()
                    // The whole task goes to the back, leaving the floating desktop control from
                    // floatDesktop() in front.
                    moveTaskToBack(true)
                }
            } else if (requestCode == callReqCode) {
                if (data != null && data.hasExtra("PhoneNum")) {
                    phoneNum = data.getStringExtra("PhoneNum")
                    phoneNum?.let {
                        // Dial strings are normalised: "#" becomes "-", and brackets and spaces
                        // are dropped, e.g. "(010) 12 34#5" becomes "0101234-5".
                        phoneNum = it.replace("#", "-")
                                .replace("(", "")
                                .replace(")", "")
                                .replace(" ", "")
                        showCallPhoneDialog(phoneNum!!)
                    }
                }
            }
        }
    }

    /**
     * 手机横屏竖屏切换时的处理
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        LogUtil.i("InMeeting", "onConfigurationChanged, orientation= ${newConfig.orientation}")
        // On rotation with comment toolbar status 0 or 1, the share dialog is dismissed and the
        // comment toolbar shrinks before the layouts are updated.
        if (commentToolBarStatus == 0 || commentToolBarStatus == 1) {
            shareSelectDialog?.dismiss()
            showCommentShrink()
        }
        updateBottomBar(newConfig)
        updateBehaviorHeight()
        updateFloatInteraction(newConfig)
    }
}
