/*
 * Pre-join screen that shows the caller's name and avatar, lets the user turn the camera preview
 * and microphone on or off, and then joins the meeting named by the "joinKey" intent extra.
 * initView picks video mode or audio-only mode from ConfigService. In video mode, initConfig
 * applies the forced-camera rules, and checkAllPermissions asks for camera and then audio
 * permission, joining by itself when isJumpJoin is set. joinMeeting starts a dot animation and
 * hands the key to the view model. dataObserver sends the result either to goInMeeting, which
 * saves the camera and mic state and opens the next screen, or to quitJoinMeeting, which reports
 * failure and closes. isFinishByEnterMeeting and isJoinFailureReported let onPause report a
 * failure on exit only when neither of those paths has already run.
 */
package com.cydelix.join.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.common.LoadingDialog
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.google.gson.Gson
import com.cydelix.common.permission.PermissionManager
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarBorderLayout
import com.cydelix.join.vm.JoinMeetingViewModel
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.meeting.waiting.WaitingRoomActivity
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.MeetingReq
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.sdk.utils.TangHandler
import com.cydelix.sdk.widget.TangGLSurfaceView
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.utils.TangLogUtil

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class JoinMeetingActivity : BaseSkinCompactActivity() {
    private var glSurfaceView: TangGLSurfaceView? = null
    /**
     * Created on first use in startJoinAnim and reused after that; goInMeeting, stopJoinAnim and
     * onDestroy cancel it.
     */
    var valueAnimator: ValueAnimator? = null
    /**
     * Frames cycled by valueAnimator in the loading label.
     */
    private val dotText = arrayOf(" . ", " . . ", " . . .")
    /**
     * Starts true. showPreview, hidePreview and the permission callbacks update it. Its value goes
     * to WaitingRoomService and into the InMeetingActivity extras, and onPause reads it to decide
     * whether the preview must be stopped.
     */
    private var isCameraOpen = true
    val gson: Gson = Gson()
    /**
     * Built lazily, so no dialog exists until showLoading or hideLoading first touches it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    @BindViewModel
    lateinit var joinViewModel: JoinMeetingViewModel

    /**
     * Set only by goInMeeting. Once true, cancelJoinMeeting does nothing and onPause sends no
     * failure callback.
     */
    private var isFinishByEnterMeeting = false

    public override fun getLayoutId(): Int = R.layout.gnet_activity_join_meeting

    override fun initView() {
        // If the extra is missing, joinKey stays null and every joinMeeting call is silently
        // skipped.
        joinKey = intent.getStringExtra("joinKey")
        // This request only fills in the name and avatar; the audio and video flags are read from
        // ConfigService.meetingReq in initConfig.
        var meetingReq = joinViewModel.getMeetingReq()
        if (meetingReq != null) {
            findViewById<TextView>(R.id.gnet_join_text_name).text = meetingReq.name
            UserAvatarHelper.updateAvatar(meetingReq.iconUrl, meetingReq.name, findViewById<UserAvatarBorderLayout>(R.id.gnet_join_img_head))
            UserAvatarHelper.blur(meetingReq.iconUrl, findViewById(R.id.gnet_avatar_blur_bg))
        }
        checkOpenCameraTip()
        // First guess from the permission state alone; in video mode initConfig overwrites it from
        // the meeting config.
        findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = PermissionManager.hasAudioPermission(this)
        if (ConfigService.isVideoMeetingMode()) {
            findViewById<Group>(R.id.gnet_join_btn_group).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.gnet_join_switch_camera).visibility = isNeedSwitchCamera()
            findViewById<View>(R.id.gnet_join_layout_user).visibility = View.GONE
            initConfig()
        } else {
            // Audio-only mode: the camera is marked closed and the avatar card stands in for the
            // preview.
            isCameraOpen = false
            findViewById<View>(R.id.gnet_join_layout_user).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.gnet_join_switch_camera).visibility = View.GONE
            findViewById<Group>(R.id.gnet_join_btn_group).visibility = View.GONE
            checkAndOpenAudio()
            // The confirm button is hidden in this branch, so this callback is the only way to
            // join here, and it joins only if audio permission is granted.
            PermissionManager.checkAudioPermission(this) { hasAudioPermission ->
                if (hasAudioPermission) {
                    joinMeeting()
                }
            }
            // Puts the camera widgets into their off state and stops any preview.
            stopPreview()
        }
    }

    /**
     * 按会议配置设置音视频状态并检查权限，需要时自动入会
     */
    private fun initConfig() {
        val meetingReq = ConfigService.meetingReq
        if (meetingReq != null) {
            findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = meetingReq.isShowAudio
            // mustOpenCamera is checked first, so it wins if both rules are true. The change is
            // written into the shared ConfigService.meetingReq.
            if (joinViewModel.mustOpenCamera()) {
                meetingReq.isShowVideo = true
            } else if (joinViewModel.mustCloseCamera()) {
                meetingReq.isShowVideo = false
            }
            // isJumpJoin makes the screen join by itself after the permission checks, without
            // waiting for the confirm button.
            if (meetingReq.isJumpJoin) {
                checkAllPermissions(meetingReq, true)
            } else {
                checkAllPermissions(meetingReq)
            }
        }
    }

    /**
     * PermissionManager reports results through callbacks, so each check is wrapped in a
     * CompletableDeferred and awaited; this keeps the audio request from starting until the camera
     * answer has arrived. A check that is skipped leaves its flag true. For example, with
     * isShowVideo false and audio granted, both flags are true and a jump join goes ahead. With
     * video requested and camera denied, hasCameraPermission is false and no automatic join
     * happens, whatever the audio result.
     */
    private fun checkAllPermissions(req: MeetingReq, isJump: Boolean = false) {
        MainScope().launch {
            var hasCameraPermission = true
            var hasAudioPermission = true
            val job = MainScope().launch {
                if (req.isShowVideo) {
                    val cameraChecked = CompletableDeferred<Unit>()
                    PermissionManager.checkCameraPermission(this@JoinMeetingActivity) { hasVideoPermission ->
                        if (hasVideoPermission) {
                            findViewById<ImageView>(R.id.camera_icon).setImageResource(R.drawable.gnet_ic_camera)
                            findViewById<ImageView>(R.id.gnet_join_tag_voice).setImageResource(R.drawable.gnet_ic_voice)
                            findViewById<TextView>(R.id.gnet_open_camera_tip).setTextColor(resources.getColor(R.color.gnet_white))
                            findViewById<CheckedTextView>(R.id.gnet_join_camera_check).isChecked = true
                            isCameraOpen = true
                            showPreview()
                            LogUtil.i(TAG, "has video permission")
                        } else {
                            isCameraOpen = false
                            hasCameraPermission = false
                            stopPreview()
                            LogUtil.i(TAG, "has no video permission")
                        }
                        // The deferred is completed in both branches; if it were not, the await
                        // below would suspend forever and the audio check would never run.
                        cameraChecked.complete(Unit)
                    }
                    cameraChecked.await()
                } else {
                    stopPreview()
                }

                if (req.isShowAudio) {
                    val audioChecked = CompletableDeferred<Unit>()
                    PermissionManager.checkAudioPermission(this@JoinMeetingActivity) { hasPermission ->
                        findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = hasPermission
                        hasAudioPermission = hasPermission
                        if (hasAudioPermission) {
                            LogUtil.i(TAG, "has audio permission")
                        } else {
                            LogUtil.i(TAG, "has no audio permission")
                        }
                        audioChecked.complete(Unit)
                    }
                    audioChecked.await()
                } else {
                    // When audio is not requested, the mic is shown as off and no permission is
                    // asked; hasAudioPermission stays true.
                    findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = false
                }
            }
            // Waits for both checks to finish before reading the two flags.
            job.join()

            if (isJump && hasCameraPermission && hasAudioPermission) {
                joinMeeting()
            }
        }
    }

    private fun isNeedSwitchCamera(): Int {
        // Returns a visibility constant rather than a boolean: zero or one camera hides the switch
        // button, two or more show it.
        return if (VideoDeviceManager.getInstance().Count() <= 1) {
            View.GONE
        } else
            View.VISIBLE
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.gnet_join_btn_close).setOnClickListener { view ->
            cancelJoinMeeting()
        }
        //切换摄像头
        findViewById<ImageView>(R.id.gnet_join_switch_camera).setOnClickListener {
            joinViewModel.switchCamera()
        }
        //视频检测
        findViewById<CheckedTextView>(R.id.gnet_join_camera_check).setOnClickListener {
            performCameraCheck()
        }

        //音频检测
        findViewById<CheckedTextView>(R.id.gnet_join_voice_check).setOnClickListener {
            // Turning the mic off just clears the box. Turning it on goes through the permission
            // request, so the box is set only if permission is granted.
            if (findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked) {
                findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = false
            } else {
                checkAndOpenAudio()
            }
        }
        //点击入会
        findViewById<TextView>(R.id.gnet_join_btn_confirm).setOnClickListener {
            joinMeeting()
        }
    }

    /**
     * 执行摄像头相关的操作
     */
    private fun performCameraCheck() {
        var mustOpenCamera = joinViewModel.mustOpenCamera()
        var mustCloseCamera = joinViewModel.mustCloseCamera()
        // The box state before the click decides the direction: unchecked means the user wants to
        // turn the camera on, which mustCloseCamera blocks with a toast; checked means the user
        // wants to turn it off, which mustOpenCamera blocks.
        if (!findViewById<CheckedTextView>(R.id.gnet_join_camera_check).isChecked) {
            if (mustCloseCamera) {
                showToast(getString(R.string.gnet_conf_video_must_close_hint))
            } else {
                checkAndOpenCamera()
            }
        } else {
            //检测摄像头是否是必开状态
            if (mustOpenCamera) {
                showToast(getString(R.string.gnet_conf_video_must_open_hint))
            } else {
                stopPreview()
            }
        }
    }

    private fun checkOpenCameraTip() {
        if (ConfigService.isVideoMeetingMode()) {
            val cmdline = ConfigService.cmdline
            // The tip is shown only in video mode when a cmdline exists and it is not the user's
            // own conference. stopJoinAnim calls this again to bring the tip back after
            // startJoinAnim hid it.
            if (cmdline == null || cmdline.isMyConf) {
                findViewById<TextView>(R.id.gnet_open_camera_tip).visibility = View.GONE
            } else
                findViewById<TextView>(R.id.gnet_open_camera_tip).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.gnet_open_camera_tip).visibility = View.GONE
        }
    }

    private fun checkAndOpenCamera() {
        // Unlike the checkAllPermissions callback, this one does not set isCameraOpen itself;
        // showPreview or hidePreview (through stopPreview) does that.
        PermissionManager.checkCameraPermission(this) { hasPermission ->
            if (hasPermission) {
                findViewById<ImageView>(R.id.camera_icon).setImageResource(R.drawable.gnet_ic_camera)
                findViewById<ImageView>(R.id.gnet_join_tag_voice).setImageResource(R.drawable.gnet_ic_voice)
                findViewById<TextView>(R.id.gnet_open_camera_tip).setTextColor(resources.getColor(R.color.gnet_white))
                findViewById<CheckedTextView>(R.id.gnet_join_camera_check).isChecked = true
                showPreview()
            } else {
                stopPreview()
            }
        }
    }

    internal fun stopPreview() {
        // Switches the icons and tip to their dark "camera off" look, then tears the preview down
        // in hidePreview.
        findViewById<ImageView>(R.id.camera_icon).setImageResource(R.drawable.gnet_ic_camera_black)
        findViewById<ImageView>(R.id.gnet_join_tag_voice).setImageResource(R.drawable.gnet_ic_voice_black)
        findViewById<TextView>(R.id.gnet_open_camera_tip).setTextColor(ResUtils.getColor(this, R.color.gnet_skin_blackColor))
        findViewById<CheckedTextView>(R.id.gnet_join_camera_check).isChecked = false
        hidePreview()
    }

    private fun checkAndOpenAudio() {
        PermissionManager.checkAudioPermission(this) { hasPermission ->
            findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked = hasPermission
        }
    }

    private fun startJoinAnim() {
        findViewById<TextView>(R.id.gnet_open_camera_tip).visibility = View.GONE
        findViewById<Group>(R.id.gnet_join_btn_group).visibility = View.GONE
        findViewById<Group>(R.id.gnet_join_loading_group).visibility = View.VISIBLE

        if (valueAnimator == null) {
            // Animates 0..3 over one second, repeating forever. The value is taken modulo
            // dotText.size, so 3 wraps to 0. For example, 2 shows " . . ." and 3 shows " . "
            // again.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000L)
            valueAnimator?.repeatCount = ValueAnimator.INFINITE
            valueAnimator?.addUpdateListener { animator ->
                findViewById<TextView>(R.id.gnet_join_loading_anim).text = dotText[animator.animatedValue as Int % dotText.size]
            }
        }
        valueAnimator?.start()
    }

    private fun stopJoinAnim() {
        checkOpenCameraTip()
        // INVISIBLE keeps the loading group's space in the layout. The button group hidden by
        // startJoinAnim is not shown again here.
        findViewById<Group>(R.id.gnet_join_loading_group).visibility = View.INVISIBLE
        valueAnimator?.cancel()
    }

    internal fun showPreview() {
        isCameraOpen = true
        // A new surface view is made on every call and added with width and height -1
        // (MATCH_PARENT); hidePreview removes it with removeAllViews.
        glSurfaceView = TangGLSurfaceView(this)
        glSurfaceView?.setBackgroundColor(ResUtils.getColor(this, R.color.gnet_skin_bgColor))
        findViewById<FrameLayout>(R.id.videoview_container).addView(glSurfaceView, -1, -1)
        joinViewModel.startPreView(glSurfaceView!!) {
            // A non-zero result is treated as a working preview, which replaces the avatar card;
            // zero only logs an error and leaves the UI as it is.
            if (it != 0) {
                findViewById<View>(R.id.gnet_join_layout_user).visibility = View.GONE
                findViewById<ImageView>(R.id.gnet_join_switch_camera).visibility = isNeedSwitchCamera()
            } else TangLogUtil.e("打开预览失败!")
        }
    }

    private fun hidePreview() {
        isCameraOpen = false
        // Removing the views drops the surface before the view model is told to stop the preview.
        findViewById<FrameLayout>(R.id.videoview_container).removeAllViews()
        findViewById<View>(R.id.gnet_join_layout_user).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.gnet_join_switch_camera).visibility = View.GONE
        joinViewModel.stopPreView(200L)
    }

    override fun showLoading() {
        // The dialog is shown with no shadowed background; hideLoading dismisses it only if it is
        // showing.
        GNetPopup.Builder(this).hasShadowBg(false).asCustom(this@JoinMeetingActivity.loadingDialog).show()
    }

    override fun hideLoading() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
    }

    var joinKey: String? = null

    internal fun joinMeeting() {
        // Nothing happens without a join key. isEntering is raised after the request is handed
        // off, and goInMeeting clears it.
        joinKey?.let {
            startJoinAnim()
            LogUtil.e(TAG, "join meeting - start")
            joinViewModel.joinMeeting(it)
            TangInterface.isEntering = true
        }
    }

    override fun dataObserver() {
        // The observer is tied to this activity's lifecycle. The result is switched to the UI
        // thread before any views or activities are touched.
        joinViewModel.joinMeetingResult.observe(this, Observer {
            LogUtil.e(TAG, "join meeting - callback ${it.success}")
            runOnUiThread {
                if (it.success) {
                    goInMeeting()
                } else {
                    quitJoinMeeting()
                }
            }
        })
    }

    internal fun goInMeeting() {
        // Stops the dots before the screen changes; the activity is finished below.
        valueAnimator?.cancel()
        //保存入会相关信息
        ServiceManager.serviceMap.getOrPut(WaitingRoomService::class.java) { WaitingRoomService::class.java.newInstance() }.let {
            (it as WaitingRoomService).saveMeetingParams(isCameraOpen, findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked)
        }
        //检测是否需要进入等候室
        ServiceManager.serviceMap.getOrPut(WaitingRoomService::class.java) { WaitingRoomService::class.java.newInstance() }.let {
            // The camera and mic state are saved before this check, so the waiting room can read
            // them. If the service is missing from serviceMap, getOrPut creates it through its
            // no-argument constructor.
            if ((it as WaitingRoomService).needJoinWaitingRoom()) {
                WaitingRoomActivity.launch(this)
            } else {
                val intent = Intent(this, InMeetingActivity::class.java)
                intent.putExtra("isVoiceOpen", findViewById<CheckedTextView>(R.id.gnet_join_voice_check).isChecked)
                intent.putExtra("cameraOpen", isCameraOpen);
                startActivity(intent)
            }
        }
        LogUtil.e(TAG, "join meeting - jump activity!!")
        // Set before finish() so that onPause, which runs while finishing, skips the failure
        // callback.
        isFinishByEnterMeeting = true
        TangInterface.isEntering = false
        // The external join callback, if one is set, gets a success response with code 0.
        var baseResp = BaseResp<String>()
        baseResp.setReturn(true, 0, "")
        TangInterface.joinMeetingCallback?.onCallback(baseResp)
        finish()
    }

    override fun onBackPressed() {
        // Back is sent to the cancel logic instead of simply closing the screen.
        cancelJoinMeeting()
    }

    private var isCancelMeeting = false

    private fun cancelJoinMeeting() {
        LogUtil.e(TAG, "start cancelJoinMeeting")
        val cmdlineBean = joinViewModel.getCmdlineBean()
        // isCancelMeeting makes the cancel one-shot, so repeated back presses or close taps do
        // nothing after the first cancel.
        if (isCancelMeeting) {
            return
        }
        if (isFinishByEnterMeeting) {//如果已经入会了直接返回，不需要调用取消会议号
            return
        }
        // With no cmdline bean, nothing is cancelled and the screen stays open. If the cancel
        // succeeds, the screen also stays open; only a failed cancel closes it here.
        if (cmdlineBean != null) {
            isCancelMeeting = true
            if (joinViewModel.cancelMeeting(cmdlineBean.confId.toLong())) {
                LogUtil.e(TAG, "cancelMeeting Succeed")
            } else {
                LogUtil.e(TAG, "cancelMeeting fail")
                quitJoinMeeting()
            }
        }
    }

    private var isJoinFailureReported = false

    internal fun quitJoinMeeting() {
        // The handler is released and the conference-created flag reset before the screen closes,
        // on every failed or cancelled join; the caller is told the join failed.
        TangHandler.getInstance().release()
        TangInterface.isConferenceCreated = false
        stopJoinAnim()
        // The failure goes out through the view model with this fixed code. The flag that follows
        // stops onPause from sending it again.
        joinViewModel.onJoinMeetingCallBack(false, 15007, "")
        isJoinFailureReported = true
        finish()
    }

    companion object {
        const val TAG = "JoinMeeting"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it is cancelled here in case the activity is destroyed
        // while the dots are still running.
        valueAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        //检测activity是否退出
        if (isFinishing) {
            if (!isFinishByEnterMeeting && !isJoinFailureReported) {
                joinViewModel.onJoinMeetingCallBack(false, 15007, "")
            }
            //关闭摄像头
            if (isCameraOpen)
                // The camera is released only if a preview was open at the time of exit.
                joinViewModel.stopPreView(200L)
        }
    }
}
