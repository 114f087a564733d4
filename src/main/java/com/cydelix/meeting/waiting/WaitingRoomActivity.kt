/*
 * Runs the waiting-room screen that a participant sees before being admitted to a meeting.
 * initView fills in the title, info, description and logo from the view model's custom
 * waiting-room settings. initListener wires up the chat and leave buttons, and initData reads the
 * launch flags and starts keep-alive. dataObserver subscribes to the view model's LiveData
 * streams: waittingRoomStatus and inWaitingRoom call closePage(joinMeeting) once the conference
 * exists, and meetingQuitChange stops KeepLiveService and finishes. adjustForOrientation
 * re-applies margins, paddings and status-bar visibility on first layout and on every
 * configuration change.
 */
package com.cydelix.meeting.waiting

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.common.LoadingDialog
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.setNoDoubleClickListener
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.widget.view.CircleImageView
import com.sellelor.common.widget.view.StatusBarView
import com.cydelix.chat.ui.WaitingRoomChatActivity
import com.cydelix.common.permission.PermissionManager
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.meeting.waiting.dialog.ExitDialog
import com.cydelix.meeting.waiting.vm.WaitingRoomViewModel
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.keeplive.KeepLiveService
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.bean.MeetingStatus

class WaitingRoomActivity : BaseSkinCompactActivity() {

    companion object {

        val TAG = "WaitingRoomActivity"
        /**
         * Starts this screen from any activity, writing only isPutBack to the intent, so when
         * started this way initData finds no voice or camera extras and both flags become false.
         */
        fun launch(
            activity: Activity,
            isPutBack: Boolean = false
        ) {

            val intent = Intent(activity, WaitingRoomActivity::class.java)
            intent.putExtra("isPutBack", isPutBack)
            activity.startActivity(intent)
        }

        /**
         * The two exits closePage handles: joinMeeting moves on to InMeetingActivity, and
         * leaveMeeting asks the view model to quit.
         */
        enum class CLOSE {
            joinMeeting,
            leaveMeeting
        }

    }


    /**
     * 是否是被请回
     */
    private var isPutBack: Boolean = false

    //是否开启了音频
    private var isVoiceOpen: Boolean = true

    //是否开启摄像头
    private var isCameraOpen: Boolean = true

    @BindViewModel
    lateinit var viewModel: WaitingRoomViewModel

    /**
     * loading dialog
     */
    private val loadingDialog: LoadingDialog by lazy {
        // Created once on first use, so showLoading and hideLoading always act on the same dialog
        // instance.
        LoadingDialog(this)
    }

    /**
     * Shared base for this screen's popups: each is destroyed on dismiss, has a dimmed background,
     * does not pass touches through, and keeps status-bar space only in portrait, matching
     * adjustForOrientation, which hides the status bar in landscape.
     */
    private fun popBuilder(): GNetPopup.Builder {
        val builder = GNetPopup.Builder(this).isDestroyOnDismiss(true)
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        return builder.hasStatusBar(isPortrait).hasShadowBg(true).isClickThrough(false)
    }

    /**
     * 退出Dialog
     */
    private fun exitDialog(): ExitDialog {
        // Confirming exit only calls viewModel.quit(), and the screen itself is finished later by
        // the meetingQuitChange observer.
        return ExitDialog(this, object : ExitDialog.OnClickListener {
            override fun onExitBtnClicked() {
                viewModel.quit()
            }
        })
    }

    override fun getLayoutId() = R.layout.gnet_activity_waiting_room

    override fun enableImmersionBar() = true

    override fun initView() {
        // This runs before loadLogo, so the content padding is chosen from avatarLayout's
        // visibility as the layout defines it, not as the logo loading later sets it.
        adjustForOrientation()

        val gNetBlurBg = findViewById<ImageView>(R.id.gnet_blur_bg)
        viewModel.blurBackground(gNetBlurBg)

        viewModel.getWaitingRoomCustom().run {

            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            // A null or empty custom title falls back to the conference title from ConfigService,
            // and if that is also null the TextView shows nothing.
            val meetingTitle = when (title.isNullOrEmpty()) {
                true -> ConfigService.meetingInfo?.conferenceTitle
                false -> title
            }
            tvTitle.text = meetingTitle

            val tvInfo = findViewById<TextView>(R.id.info)
            tvInfo.text = info

            val tvDesc = findViewById<TextView>(R.id.desc)
            tvDesc.text = desc

            val avatarLayout = findViewById<FrameLayout>(R.id.avatarLayout)
            val civLog = findViewById<CircleImageView>(R.id.logo)
            // this@WaitingRoomActivity is needed because inside run the receiver is the custom
            // settings object, not the activity.
            viewModel.loadLogo(this@WaitingRoomActivity, avatarLayout, civLog, logo)
        }
    }

    override fun initListener() {
        //微聊
        findViewById<LinearLayout>(R.id.chatBtn).setNoDoubleClickListener {
            WaitingRoomChatActivity.openChat(this@WaitingRoomActivity, 0L, true)
        }

        //退出
        findViewById<TextView>(R.id.leaveBtn).setNoDoubleClickListener {
            showExitDialog()
        }
    }

    override fun initData() {
        // The keys differ, with isVoiceOpen for voice and cameraOpen for camera, and closePage
        // writes the same keys for InMeetingActivity; a missing extra gives false and overrides
        // the fields' true defaults.
        isVoiceOpen = intent.getBooleanExtra("isVoiceOpen", false)
        isCameraOpen = intent.getBooleanExtra("cameraOpen", false)
        isPutBack = intent.getBooleanExtra("isPutBack", false)

        // Keep-alive is requested with whether audio permission is held at this moment.
        viewModel.keepLive(PermissionManager.hasAudioPermission(this))

        if (isPutBack) {
            // A participant sent back to the waiting room sees a tip that cannot be dismissed by
            // outside touch or back, only by its got-it button.
            showTipDialog(R.string.gnet_dialog_tip_1)
        }
    }

    override fun dataObserver() {
        // Joins only when the status is false and the conference has been created; a true value,
        // or a false before the conference exists, is only logged.
        viewModel.waittingRoomStatus.observe(this) {
            LogUtil.d(TAG, "waittingRoomStatus: $it, isConferenceCreated: ${TangInterface.isConferenceCreated}")
            if (!it && TangInterface.isConferenceCreated) {
                closePage(CLOSE.joinMeeting)
                return@observe
            }
        }

        viewModel.totalUnReadCount.observe(this) { totalUnReadCount ->
            findViewById<TextView>(R.id.msgCount).apply {

                // The badge shows the count, capped as text at "99+": 5 shows "5", 120 shows
                // "99+", and zero or less hides the badge.
                if (totalUnReadCount > 0) {
                    visibility = View.VISIBLE
                    text = when {
                        totalUnReadCount > 99 -> "99+"
                        else -> "$totalUnReadCount"
                    }
                } else {
                    visibility = View.GONE
                    text = "$totalUnReadCount"
                }
            }
        }

        // An object Observer is used instead of a lambda so that this exact instance can be handed
        // to InWaitingRoomRunnable and removed after joining.
        viewModel.inWaitingRoom.observe(this, object : Observer<Boolean> {

            override fun onChanged(inWaitingRoom: Boolean) {
                // LiveData delivers on the main thread, and runOnUiThread runs the runnable
                // immediately when already on that thread.
                runOnUiThread(InWaitingRoomRunnable(this, inWaitingRoom))
            }
        })

        viewModel.meetingQuitChange.observe(this) {
            LogUtil.i(TAG, "onMeetingQuit()")
            // This is the only path in this class that finishes the screen without opening the
            // meeting.
            stopService(Intent(this, KeepLiveService::class.java))
            finish()
        }

        viewModel.connectedChange.observe(this) { isConnected ->

            findViewById<TextView>(R.id.tip_warning).apply {
                // A lost connection shows the warning strip whose width adjustForOrientation sets,
                // and reconnecting hides it again.
                if (isConnected) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = getString(R.string.gnet_meeting_network_connecting)
                }
            }
        }

        // Like the other observers, this one is tied to this activity's lifecycle.
        viewModel.meetingStatusChange.observe(this) { status ->
            status?.let {
                // Most statuses are only logged; the two error states open a blocking popup, with
                // code 100 for a user error and 200 for a meeting error, each formatted into the
                // common server error text.
                when (status) {

                    //已断开连接
                    MeetingStatus.STATUS_DISCONNECTED -> {
                        LogUtil.w(TAG, "meetting statusChanged:DisConnect")
                    }

                    //已连接到网络
                    MeetingStatus.STATUS_CONNECTED -> {
                        LogUtil.w(TAG, "meetting statusChanged:Connected")
                    }

                    //会议已开始
                    MeetingStatus.STATUS_STARTED -> {
                        LogUtil.w(TAG, "meetting statusChanged:Started")
                    }

                    //会议已结束
                    MeetingStatus.STATUS_STOPED -> {
                        LogUtil.w(TAG, "meetting statusChanged:Stoped")
                    }

                    //正在连接
                    MeetingStatus.STATUS_CONNECTING -> {
                        LogUtil.w(TAG, "meetting statusChanged:Connecting")
                    }

                    //错误
                    MeetingStatus.STATUS_USER_ERROR -> {
                        LogUtil.w(TAG, "meetting statusChanged:UserError")
                        showMeetingErrorTip("100")
                    }
                    MeetingStatus.STATUS_MEETING_ERROR -> {
                        LogUtil.w(TAG, "meetting statusChanged:MeetingError")
                        showMeetingErrorTip("200")
                    }
                    else -> {
                    }
                }

            }
        }
    }

    /**
     * 服务器问题弹出提示框
     */
    private fun showMeetingErrorTip(tipString: String) {

        // A fresh builder is used here instead of popBuilder, so this popup has no status bar in
        // either orientation; since touch and back cannot dismiss it, confirming, which quits, is
        // the only way out.
        GNetPopup.Builder(this@WaitingRoomActivity)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asConfirm(getString(R.string.gnet_prompt),
                String.format(getString(R.string.gnet_error_tip_server_common_error), tipString),
                "",
                getString(R.string.gnet_dialog_sure),
                object : OnConfirmListener {
                    override fun onConfirm() {
                        viewModel.quit()
                    }
                },
                null, true
            )?.show()
    }

    override fun onBackPressed() {
        // Back is routed through the leave button's click listener, so it shows the exit dialog
        // instead of finishing the activity.
        findViewById<TextView>(R.id.leaveBtn).performClick()
    }

    internal fun closePage(close: CLOSE) {
        LogUtil.d(TAG, "close: $close")
        when (close) {
            CLOSE.joinMeeting -> {
                val intent = Intent(this, InMeetingActivity::class.java)

                // Registers a WaitingRoomService in ServiceManager.serviceMap through reflection
                // if none is present, then writes the voice flag onto the intent for
                // InMeetingActivity.
                if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
                    ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
                }
                (ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService).apply {
                    intent.putExtra("isVoiceOpen", isVoiceOpen)
                }

                if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
                    ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
                }
                (ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService).apply {
                    intent.putExtra("cameraOpen", isCameraOpen)
                }
                // The meeting screen is started before this one finishes, carrying the voice and
                // camera flags read in initData.
                startActivity(intent)
                finish()
            }
            // This branch only calls quit; closePage itself does not finish the screen here.
            CLOSE.leaveMeeting -> viewModel.quit()
        }
    }

    //区分横竖屏模式下的适配
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies every orientation-dependent margin and padding for the new configuration.
        adjustForOrientation()

    }

    /**
     * Both branches write the same set of views, including status bar view, warning width, leave
     * and chat buttons, scroll margins, content padding and info margin, so rotating back and
     * forth always overwrites the previous values.
     */
    private fun adjustForOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showStatusBar()
            findViewById<StatusBarView>(R.id.gnet_status_bar).visibility = View.VISIBLE
            //网络提示宽度
            val tipWarning = findViewById<TextView>(R.id.tip_warning)
            // The portrait warning width is the screen width minus 20dp; on a 1080px-wide screen
            // at density 3 that is 1080 - 60 = 1020px.
            tipWarning.layoutParams.width = DisplayHelper.getScreenWidth(this@WaitingRoomActivity) - DensityUtils.dp2px(
                this@WaitingRoomActivity, 20f
            )

            //退出按钮
            findViewById<TextView>(R.id.leaveBtn).apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Reassigning layoutParams after editing them is what applies the new margin,
                // because setLayoutParams requests a new layout.
                params.marginEnd = dp2px(12)
                layoutParams = params
            }
            //微聊按钮
            findViewById<LinearLayout>(R.id.chatBtn).apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp2px(70)
                layoutParams = params
            }
            //会议信息
            findViewById<ScrollView>(R.id.sv).apply {

                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp2px(20)
                params.marginStart = dp2px(52)
                params.marginEnd = dp2px(52)
                layoutParams = params
            }
            findViewById<LinearLayout>(R.id.content).apply {
                // The top padding depends on whether the logo frame is visible: 70dp with it and
                // 85dp without in portrait, and 30dp and 45dp in landscape.
                val padding = when (this@WaitingRoomActivity.findViewById<FrameLayout>(R.id.avatarLayout).visibility == View.VISIBLE) {
                    true -> dp2px(70)
                    false -> dp2px(85)
                }
                setPadding(paddingLeft, padding, paddingRight, paddingBottom)
            }
            findViewById<TextView>(R.id.info).apply {
                val params = this.layoutParams as LinearLayout.LayoutParams
                params.topMargin = dp2px(30)
                layoutParams = params
            }
        } else {
            findViewById<StatusBarView>(R.id.gnet_status_bar).visibility = View.GONE
            //网络提示宽度
            val tipWarning = findViewById<TextView>(R.id.tip_warning)
            // In landscape the width is taken from DisplayHelper.getScreenHeight minus the same
            // 20dp.
            tipWarning.layoutParams.width = DisplayHelper.getScreenHeight(this@WaitingRoomActivity) - DensityUtils.dp2px(
                this@WaitingRoomActivity, 20f
            )

            //退出按钮
            findViewById<TextView>(R.id.leaveBtn).apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = dp2px(40)
                layoutParams = params
            }
            //微聊按钮
            findViewById<LinearLayout>(R.id.chatBtn).apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp2px(30)
                layoutParams = params
            }
            //会议信息
            findViewById<ScrollView>(R.id.sv).apply {

                val params = layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp2px(15)
                params.marginStart = dp2px(110)
                params.marginEnd = dp2px(110)
                layoutParams = params
            }

            findViewById<LinearLayout>(R.id.content).apply {
                val padding = when (this@WaitingRoomActivity.findViewById<FrameLayout>(R.id.avatarLayout).visibility == View.VISIBLE) {
                    true -> dp2px(30)
                    false -> dp2px(45)
                }
                setPadding(paddingLeft, padding, paddingRight, paddingBottom)
            }
            findViewById<TextView>(R.id.info).apply {
                val params = this.layoutParams as LinearLayout.LayoutParams
                params.topMargin = dp2px(15)
                layoutParams = params
            }
        }

        // After 50ms the status bar is set again from the orientation at that moment, after the
        // layout work above; in landscape this is the only place hideStatusBar is called.
        findViewById<CoordinatorLayout>(R.id.contentView).postDelayed({
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showStatusBar()
            } else {
                hideStatusBar()
            }
        }, 50)

    }

    /**
     * The loading popup blocks outside touch and back and turns off the shadow that popBuilder
     * enables; runOnUiThread lets callers on other threads show it.
     */
    override fun showLoading() {
        runOnUiThread {
            popBuilder().run {
                dismissOnTouchOutside(false).dismissOnBackPressed(false).hasShadowBg(false)
                    .asCustom(loadingDialog).show()
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            // Dismisses only when the dialog is showing, so calling this with nothing shown does
            // nothing.
            if (loadingDialog.isShow()) {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Unlike the other popups, this one closes on outside touch or back, which lets the user
     * cancel leaving.
     */
    private fun showExitDialog() =
        popBuilder().dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(exitDialog()).show()

    /**
     * Both listeners are empty, so the tip only informs the user and changes no state.
     */
    private fun showTipDialog(contentResId: Int) =
        popBuilder().dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm(
            getString(R.string.gnet_prompt), getString(contentResId), "", getString(R.string.gnet_enter_got_it),
            OnConfirmListener { }, OnCancelListener { }, true
        ).show()

    /**
     * Converts an Int dp value through DisplayHelper; the warning width uses DensityUtils with a
     * float instead.
     */
    private fun dp2px(dp: Int) = DisplayHelper.dp2px(this@WaitingRoomActivity, dp)

    /**
     * Once this client has left the waiting room and the conference exists, the observer is
     * removed and the meeting screen opens.
     */
    inner class InWaitingRoomRunnable(
        private val observer: Observer<Boolean>,
        private val inWaitingRoom: Boolean
    ) : Runnable {
        override fun run() {
            LogUtil.d(TAG, "inWaitingRoom: $inWaitingRoom, isConferenceCreated: ${TangInterface.isConferenceCreated}")
            if (!inWaitingRoom && TangInterface.isConferenceCreated) {
                // Removing the observer before closePage stops later inWaitingRoom values from
                // calling closePage again.
                viewModel.inWaitingRoom.removeObserver(observer)
                closePage(CLOSE.joinMeeting)
            }
        }
    }

}
