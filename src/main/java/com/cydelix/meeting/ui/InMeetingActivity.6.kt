package com.cydelix.meeting.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.util.GNetPopupUtils
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.layout.DragLayout
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.meeting.dialog.MeetingInfoDialog
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.vm.PoolViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.service.ConfigService
import com.cydelix.service.util.ScreenObserver
import com.cydelix.service.util.VoiceInspire
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.utils.TangLogUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// Members used here but declared elsewhere in this class:
//   fun isLiveLocalEnable(): Boolean
//   fun delayHideBar()
//   private fun showLiveRecordTip()
//   fun updateCommentToolBarStatus(status: Int)
//   val poolContainer: PoolContainer
//   private val tipsManager: TipsManager
//   val userListFragment: UserListFragment
class InMeetingActivity : BaseSkinCompactActivity(), OnMessageListener,
    VoiceChoiceDialog.VoiceChoiceCallBack {
    companion object

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    @BindViewModel
    lateinit var poolViewModel: PoolViewModel
    private var meetingInfoDialog: MeetingInfoDialog? = null
    private var hasReleased = false
    private var currentJob: Job? = null
    private var hideBarJob: Job? = null
    private var stopped: Boolean = false
    private var isCameraOpen = true

    lateinit var commentHandler: Handler
    lateinit var showCommentLoading: Runnable
    lateinit var hideCommentLoading: Runnable
    lateinit var hideCommentToast: Runnable


    /**
     * 检查是否可以打开视频
     */
    private fun checkAutoOpenVideo() {
        // Nothing here runs when isCameraOpen is false, so the preview is then left as it is.
        if (isCameraOpen) {
            if (ConfigService.canShareVideo()) {
                //允许自动打开视频
                if (meetingControlViewModel.isAutoStartVideo()) {
                    //判断视频缓存已经渲染成功
                    if (meetingControlViewModel.isVideoReady()) {
                        ConfigService.setCameraOn(true)
                        meetingControlViewModel.startVideoShare()
                    }
                    // Returns whether or not the cached video is ready, so the preview is kept
                    // running while an auto start is still pending. Only the paths that fail a
                    // check fall through to stop the preview.
                    return
                }
            }
            meetingControlViewModel.stopVideoPreview()
        }
    }

    private val activityStateListener = object : ActivityStateListener() {
        override fun onBackgroundListener(background: Boolean) {
            LogUtil.i(tag, "activityStateListener background=$background")
            AppCache.isMeetingForeground = !background
            MobSDKAnalyzer.setBackgroundState(background)
            queryActiveMeeting(isBackground = background)
            if (!background) {
                LogUtil.i(tag, "activityStateListener checkOverlay")
                // Checked only on return to the foreground. The toast is shown only while the
                // status is in-meeting.
                if (!checkOverlay(this@InMeetingActivity)) {
                    if (meetingControlViewModel.getMeetingStatus() == InMeetingService.MEETING_STATUS_INMEETING) {
                        showToast(R.string.gnet_permission_no_overlay)
                    }
                }
            }
        }

        override fun onNetworkChanged(networkAvailable: Boolean) {
            // When the network is lost only the screen observer is told. The bar update and the
            // event are sent only when it comes back.
            if (!networkAvailable) {
                LogUtil.i(tag, "gnet_empty_net activityStateListener")
                ScreenObserver.setNetWorkStatus(0)
            } else {
                findViewById<NetWorkBar>(R.id.gnet_empty_net).networkChange(
                    findViewById(
                        R.id.rl_finding_user_init2
                    ), networkAvailable
                )
                EventBus.getDefault().post(
                    MeetingEventMessage(
                        MeetingEventMessage.EVENT_NETWORK_CHANGE,
                        Intent()
                    )
                )
            }
        }
    }

    private fun updateLiveStatus(liveStatus: Long) {
        currentJob = MainScope().launch {
            // The 50 ms delay means the body can run after releaseResources. That is why
            // hasReleased is checked again here, and why releaseResources cancels currentJob.
            delay(50L)
            if (hasReleased) {
                LogUtil.i("InMeeting", "updateLiveStatus(), has released")
                return@launch
            }
            val isRecording: Boolean = meetingControlViewModel.getRecordState()
            // Statuses 0 and 4 are treated the same way, and so are 6 and 1. Status 5 shows the
            // live state with its counter paused. Any other value leaves the record view as it is
            // and changes the toolbar only in the block below.
            if (liveStatus == 0L || liveStatus == 4L) {
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(false)
                if (isRecording) {
                    (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).show(false)
                } else {
                    (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).hide()
                }
            } else if (liveStatus == 5L) {
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(
                    true,
                    meetingControlViewModel.getLiveDuration()
                )
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).pauseCountTime()
                (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).show(false)
                if (isRecording) {
                    (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).show(false)
                } else {
                    (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).hide()
                }
            } else if (liveStatus == 6L || liveStatus == 1L) {
                (findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)).show(true)
                showLiveRecordTip()
            }
            // This block runs after the one above and overrides the toolbar live state it set.
            // Only a host in a live meeting gets the live layout, and only with
            // isLiveLocalEnable() can the state become true.
            if (ConfigService.isLive() && ConfigService.isHost()) {
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(true)
                if (isLiveLocalEnable()) {
                    if (liveStatus == 0L || liveStatus == 4L) {
                        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(false)
                    } else if (liveStatus == 5L) {
                        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(
                            true,
                            meetingControlViewModel.getLiveDuration()
                        )
                        findViewById<MeetingToolBar>(R.id.meeting_toolBar).pauseCountTime()
                    } else if (liveStatus == 6L || liveStatus == 1L) {
                        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(
                            true,
                            meetingControlViewModel.getLiveDuration()
                        )
                    }
                } else {
                    findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(false)
                }
            } else {
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(false)
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(false)
            }

        }
    }

    /**
     * Follows the same host-in-live rule as updateLiveStatus, so a duration update cannot show the
     * live layout to anyone else.
     */
    private fun updateLiveDuration(duration: Long) {
        if (ConfigService.isLive() && ConfigService.isHost()) {
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(true)
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveDuration(
                duration,
                isLiveLocalEnable()
            )
        } else {
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveState(false)
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(false)
        }

    }

    /**
     * 移除正在监听的LiveData，并释放会中资源
     */
    private fun releaseResources() {
        // hasReleased makes every later call a no-op, so release may be requested from more than
        // one lifecycle path.
        if (!hasReleased) {
            // Observers are removed only when the activity has already stopped. The removal is
            // posted through MainScope, so it runs after this method returns, not inline.
            if (stopped) {
                //如果Stop状态下，而且执行到了releaseResources,才去移除observers
                MainScope().launch {
                    meetingControlViewModel.muteAllChanged.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.meetingStatusChange.removeObservers(
                        this@InMeetingActivity
                    )
                    meetingControlViewModel.liveStarterResult.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.liveStatusResult.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.userReadyResult.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.videoReadyChange.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.meetingReadyChange.removeObservers(
                        this@InMeetingActivity
                    )
                    meetingControlViewModel.shareControlResult.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.handupChange.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.meetingMsgChange.removeObservers(this@InMeetingActivity)
                    meetingControlViewModel.inWaitingRoomResult.removeObservers(this@InMeetingActivity)
                    poolViewModel.mediaViewListLiveData.removeObservers(this@InMeetingActivity)
                    poolViewModel.mediaCountLiveData.removeObservers(this@InMeetingActivity)
                    poolViewModel.videoConfigChangeLiveData.removeObservers(this@InMeetingActivity)

                    userListFragment.release()
                }

            }
            // Set before the teardown below so that a pending updateLiveStatus job that resumes
            // sees it and returns.
            hasReleased = true
            currentJob?.cancel()
            meetingInfoDialog?.dismiss()
            meetingControlViewModel.hideStopShareFloatView()
            AppStateCallback.unRegisterListener(activityStateListener)
            ScreenObserver.release()
            // Turns off toolbar touch before the share and preview teardown, so no new toolbar
            // action starts mid-release.
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE = false
            //正在共享桌面时停止共享
            if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                meetingControlViewModel.stopShareDesktop()
            // Pending comment callbacks must be removed here or they would touch views after
            // release.
            commentHandler.removeCallbacks(showCommentLoading)
            commentHandler.removeCallbacks(hideCommentLoading)
            commentHandler.removeCallbacks(hideCommentToast)
            hideBarJob?.cancel()
            poolContainer.release()
            tipsManager.release()
            //退会时停止发送预览视频
            if (ConfigService.isCameraOn()) {
                meetingControlViewModel.stopVideoPreview()
            }
            VoiceInspire.release()
        }
    }

    private fun showCommentShrink() {
        if (ConfigService.canDrawComment()) {
            if (meetingControlViewModel.isHasComment) {
                updateCommentToolBarStatus(0)
                findViewById<DragLayout>(R.id.open_layout).visibility = View.GONE
                findViewById<DragLayout>(R.id.shrink_layout).visibility = View.VISIBLE
                // Width and height are read inside the layout callback so they hold measured
                // sizes, not the zeros of a view that was just GONE.
                val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var x: Int
                        var y: Int
                        // Landscape puts the bottom-right corner 40 dp from the right edge and 38
                        // dp from the bottom. For a 1920 px wide window at density 2 with a 100 px
                        // wide view, x = 1920 - 80 - 100 = 1740.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            x =
                                GNetPopupUtils.getWindowWidth(this@InMeetingActivity) - DensityUtils.dp2px(
                                    this@InMeetingActivity,
                                    40f
                                )
                            x -= (findViewById<DragLayout>(R.id.shrink_layout)).width
                            y =
                                GNetPopupUtils.getWindowHeight(this@InMeetingActivity) - DensityUtils.dp2px(
                                    this@InMeetingActivity,
                                    38f
                                )
                            y -= (findViewById<DragLayout>(R.id.shrink_layout)).height
                        } else {
                            // Portrait aligns the right edge with the right edge of a centred 345
                            // dp band. For a 1080 px window at density 3, 345 dp = 1035 px, so
                            // (1080 - 1035) / 2 = 22 (integer division), 22 + 1035 = 1057, and a
                            // 90 px view gives x = 967. y is 110 dp above the bottom.
                            x =
                                (GNetPopupUtils.getWindowWidth(this@InMeetingActivity) - DensityUtils.dp2px(
                                    this@InMeetingActivity,
                                    345f
                                )) / 2 +
                                        DensityUtils.dp2px(this@InMeetingActivity, 345f)
                            x -= (findViewById<DragLayout>(R.id.shrink_layout)).width
                            y =
                                GNetPopupUtils.getWindowHeight(this@InMeetingActivity) - DensityUtils.dp2px(
                                    this@InMeetingActivity,
                                    110f
                                )
                            y -= (findViewById<DragLayout>(R.id.shrink_layout)).height

                        }
                        (findViewById<DragLayout>(R.id.shrink_layout)).x = x.toFloat()
                        (findViewById<DragLayout>(R.id.shrink_layout)).y = y.toFloat()
                        TangLogUtil.d("meeting_toolBar:x=" + x + "\t\ty=" + y)
                        // The listener removes itself, so the position is set once and a later
                        // layout pass does not undo where the user has dragged the view.
                        findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
                // Registering the listener is posted, so it is added only after the visibility
                // change above has been queued for layout.
                findViewById<DragLayout>(R.id.shrink_layout).post(object : Runnable {
                    override fun run() {
                        findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver.addOnGlobalLayoutListener(
                            listener
                        )
                    }
                })
                delayHideBar()
            }
        }
    }

}
