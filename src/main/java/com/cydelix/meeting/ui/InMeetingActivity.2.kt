package com.cydelix.meeting.ui

import android.content.Context
import android.media.projection.MediaProjectionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.netstatus.DLNetManager
import com.sellelor.common.utils.setNoDoubleClickListener
import com.google.gson.Gson
import com.cydelix.TangSdkApp
import com.cydelix.comment.view.CommentJsBridge
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.common.permission.PermissionManager
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.vm.PoolViewModel
import com.cydelix.message.CustomizedMessageListener
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack,
    OnMessageListener {

    private var isQuit: Boolean = false

    private var mediaProjectionManager: MediaProjectionManager? = null

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    @BindViewModel
    lateinit var poolViewModel: PoolViewModel

    var requireVideoDialog: BasePopupView? = null

    // 是否自动打开摄像头
    private var isCameraOpen: Boolean = true

    // 是否自动打开麦克风
    var isVoiceOpen: Boolean = true

    /**
     * 白板是否是同步预览（区别于同步编辑）
     */
    private var isSyncOpen: Boolean = false

    private val gson = Gson()

    override fun initView() {
        LogUtil.i(TAG, "initView()")
        DLNetManager.getInstance(application).register(this)

        mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        initAnimations() //顶部和底部动画

        showBar() //显示top及底部bar

        UserAvatarHelper.blur(
            meetingControlViewModel.meetingReq?.iconUrl,
            findViewById<ImageView>(R.id.gnet_avatar_blur_bg)
        )

        poolViewModel.bindServiceWithView(poolContainer)

        if (meetingControlViewModel.isHasComment) {
            showCommentShrink()
        }

        // The reconnecting warning is not shown once quitting has begun.
        if (!isQuit) {
            if (meetingControlViewModel.isReconnecting) {
                updateTipWarning(true)
            }
        }

        poolContainer.setJsBridge(object : CommentJsBridge() {
            override fun getInitState(isComment: Boolean): String {
                val commentBean = meetingControlViewModel.getCommentTool()
                // The pen tool is always reset to mark-pen before the state is handed to the web
                // side as JSON.
                commentBean.elementLogicalType = "mark-pen"
                updateCommentTool(commentBean)
                return gson.toJson(commentBean)
            }
        })

        updateBehaviorHeight()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.user_list_container, userListFragment)
        // Commit synchronously so the user list fragment is in place as soon as this returns, not
        // on a later frame. State loss is tolerated instead of throwing if the activity state has
        // already been saved.
        transaction.commitNowAllowingStateLoss() //使用提交立即执行

        //底部Bar
        updateBottomBar(resources.configuration)

        //直播状态
        updateLiveStatus(meetingControlViewModel.liveStatus)

        findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).setLiveStatusClick { showLiveTip() }

        isNeedSwitchCamera() //检查是否需要显示切换摄像头

        //互动悬浮控件
        findViewById<FrameLayout>(R.id.float_interaction).setNoDoubleClickListener { }

        LogUtil.i(TAG, "initView() end")
    }

    /**
     * 检查是否需要显示切换摄像头
     */
    private fun isNeedSwitchCamera() {
        // With zero or one camera there is nothing to switch to, so the button is hidden.
        if (VideoDeviceManager.getInstance().Count() <= 1L) {
            findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        LogUtil.i(TAG, "initData()")
        TangSdkApp.getModules().marketing()?.onMeetingInit(findViewById<ViewGroup>(R.id.market_time_container))

        // keepLive receives whether audio permission is held at this moment.
        meetingControlViewModel.keepLive(PermissionManager.hasAudioPermission(this))

        //语音自动打开
        isVoiceOpen = intent.getBooleanExtra("isVoiceOpen", false)

        //视频自动打开
        isCameraOpen = intent.getBooleanExtra("cameraOpen", false)

        //自动打开摄像头
        checkAutoOpenVideo()

        val customizedMessageListener = object : CustomizedMessageListener {
            override fun onMessage(message: String?) {
            }
        }

        meetingControlViewModel.apply {
            addCustomizedMessageListener(customizedMessageListener, true)
            updateMeetingToolBarStatus()
        }

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateBehaviorHeight()
            }
        }
        // This listener is never removed, so the behavior height is recomputed on every layout
        // pass of the toolbar.
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).viewTreeObserver.addOnGlobalLayoutListener(listener)

        //是否是白板同步预览模式
        isSyncOpen = meetingControlViewModel.isSyncMode
        LogUtil.i(TAG, "initData() end")
    }

    /*检查摄像头权限*/
    private fun checkCamera(
        success: () -> Unit = {},
        fail: () -> Unit = {}
    ) {
        PermissionManager.checkCameraPermission(this) { granted ->
            if (granted) {
                success.invoke()
            } else {
                fail.invoke()
            }
        }
    }

    /**
     *发言提示
     */
    fun showInviteSpeakingTip(tip: String) {
        // The tip is shown only when own video is already on or video sharing is not allowed.
        if (meetingControlViewModel.userVideoStatus || !ConfigService.canShareVideo()) {
            showToast(tip)
        }
    }

    private fun showRequireVideoDialog(
        fromUser: Int?,
        msg: String,
        confirmTxt: String,
        confirm: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        // When the host's requirement is mandatory, no dialog is shown. The camera is opened
        // directly after a toast.
        if (ConfigService.isRequireVideoMustOpen()) {           //强制打开
            showToast(getString(R.string.gnet_host_require_video))
            openRequiredVideo(getString(R.string.gnet_video_control_open_by_host), fromUser)
        } else {
            // Dismiss any prompt still showing so only one request dialog exists at a time.
            requireVideoDialog?.dismiss()
            // Tapping outside cannot dismiss it, so the user must choose later or confirm.
            requireVideoDialog = GNetPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                    getString(R.string.gnet_prompt),
                    msg,
                    getString(R.string.gnet_later),
                    confirmTxt,
                    {
                        // The fallback only runs when no confirm action was passed. A supplied
                        // confirm replaces opening the video entirely. Cancel works the same way,
                        // otherwise deferring the request through laterOpenVideo.
                        confirm?.invoke() ?: openRequiredVideo(
                            getString(R.string.gnet_sync_preview_tip),
                            fromUser
                        )
                    },
                    { cancel?.invoke() ?: meetingControlViewModel.laterOpenVideo(fromUser?.toLong()) },
                    false
                )
            requireVideoDialog?.show()
        }
    }

    /**
     * 打开要求我打开的摄像头
     *
     * @param tip      提示语
     * @param fromUser 用户ID
     */
    private fun openRequiredVideo(tip: String, fromUser: Int?) {
        // Skipped when own video is already shared, so a repeated request neither re-checks
        // permission nor reopens the preview.
        if (!meetingControlViewModel.getSelf().isVideoShare) {
            checkCamera({
                //关闭成员列表
                userListFragment.close()
                //打开视频分享
                meetingControlViewModel.openVideoSharePreview(this, tip, fromUser?.toLong())
            }, {
                // A denied camera permission is reported back for the requesting user.
                meetingControlViewModel.inviteOpenVideoFailed(fromUser?.toLong())
            })
        } else {
            LogUtil.i(TAG, "host require video, but video is already opened")
        }
    }

    companion object {
        private const val TAG = "InMeeting"
    }

}
