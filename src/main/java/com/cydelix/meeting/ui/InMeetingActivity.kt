/*
 * Runs the screen shown during a meeting. It binds three view models, connects the toolbar, the
 * media pool, the comment tools, dialogs and tips to them, and reacts to LiveData about audio,
 * video, sharing, live streaming, recording, sync, roll call and hand-up state. Setup is split
 * over overridden hooks (initBefore, initView, initData, initListener, dataObserver). Several
 * observers use observeForever, so they outlive the lifecycle owner and are detached by hand. The
 * top and bottom bars fade through a fixed, index-addressed list of animators and hide again five
 * seconds after each show, while tips queue in a TipsManager and point at toolbar buttons. Leaving
 * runs through releaseResources, which hasReleased keeps to a single run, and closePage;
 * minimizing, background sharing and the waiting room hand over to float views or other activities
 * and finish this one.
 */
package com.cydelix.meeting.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.enums.PopupAnimation
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.popup.util.GNetPopupUtils
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.helper.DisplayHelper
import com.sellelor.common.utils.netstatus.DLNetManager
import com.sellelor.common.utils.netstatus.annotation.DLNet
import com.sellelor.common.utils.setNoDoubleClickListener
import com.sellelor.common.utils.store.DataStore
import com.sellelor.common.widget.layout.DragLayout
import com.sellelor.common.widget.layout.ShadowLayout
import com.sellelor.common.widget.view.StatusBarView
import com.google.gson.Gson
import com.cydelix.TangSdkApp
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.call.CallActivity
import com.cydelix.call.CallPhoneDialog
import com.cydelix.chat.view.ChatRoomLayout
import com.cydelix.comment.view.CommentJsBridge
import com.cydelix.common.bean.CallResult
import com.cydelix.common.bean.HeadSetData
import com.cydelix.common.bean.MeetingMsgData
import com.cydelix.common.bean.PstnResult
import com.cydelix.common.bean.UserOperateResult
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.common.permission.IFloatWindowCallback
import com.cydelix.common.permission.PermissionManager
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.GNetArrowTip
import com.cydelix.components.QsToast
import com.cydelix.data.SyncModeChange
import com.cydelix.data.SyncStatusChange
import com.cydelix.data.ToastType
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.comment.CommentToolBar
import com.cydelix.meeting.comment.bean.CommentColorBean
import com.cydelix.meeting.comment.bean.CommentToolBean
import com.cydelix.meeting.dialog.CountTimeDialog
import com.cydelix.meeting.dialog.ExitLivingDialog
import com.cydelix.meeting.dialog.ExitMeetingDialog
import com.cydelix.meeting.dialog.MeetingInfoDialog
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.handup.HandUpCount
import com.cydelix.meeting.handup.HandUpViewModel
import com.cydelix.meeting.pool.MediaCountChange
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.pool.tip.ShowTipAction
import com.cydelix.meeting.pool.tip.TipsManager
import com.cydelix.meeting.pool.tip.ViewPageTip
import com.cydelix.meeting.rollcall.RollCallDialog
import com.cydelix.meeting.util.restoreSoundSource
import com.cydelix.meeting.util.storeSoundSource
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.vm.PoolViewModel
import com.cydelix.meeting.waiting.WaitingRoomActivity
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.sdk.PreferredVoiceType
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.device.VideoDeviceManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.PoolSyncService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.VideoResolutionConfig
import com.cydelix.service.keeplive.KeepLiveService
import com.cydelix.service.util.ScreenObserver
import com.cydelix.service.util.VoiceInspire
import com.cydelix.tangmeeting.R
import com.cydelix.user.ui.UserListFragment
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.DesktopShareParam
import com.tang.meetingsdk.bean.MeetingStatus
import com.tang.meetingsdk.utils.TangLogUtil
import kotlinx.android.synthetic.main.gnet_activity_inmeeting.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * DataStore key for the swipe-to-next-page tip. The media-count observer reads it with a default
 * of false and writes true just before showing the tip, so the tip appears only while the stored
 * flag is still false.
 */
const val KEY_SHOW_VIEW_PAGE_TIP = "hasShowViewPageTip"

/**
 * Type of the toastData messages this activity shows. A message of this type is toasted only while
 * the user list is showing; messages of any other type are ignored here.
 */
const val TOAST_TYPE_DEF = 0


/**
 * Also serves as the voice-choice callback (voiceType, showVoiceTip) and as the customer-service
 * message listener (updateInMeeting). Most fields below hold UI state that the observers and click
 * handlers read and write, so a change to one flag can alter several branches far apart in the
 * class.
 */
class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {
    /**
     * Central source of meeting state and commands for this screen. Being lateinit, any access
     * before it is assigned throws, so field initializers must not read it directly; the getters
     * and lambdas below read it only when they run.
     */
    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    /**
     * Supplies the media page list, the media count and the video config LiveData, plus the paging
     * calls the pool container triggers when the user swipes.
     */
    @BindViewModel
    lateinit var poolViewModel: PoolViewModel

    /**
     * Holds the hand-up state and the raised-hand count that drive the hand-up button icon and its
     * red number badge.
     */
    @BindViewModel
    lateinit var handUpViewModel: HandUpViewModel

    // 是否自动打开摄像头
    private var isCameraOpen = true
    // 是否自动打开麦克风
    var isVoiceOpen = true
    /**
     * Written by selectMeetingVoice. When true, a VOIP-plus-PSTN meeting joins by VOIP without a
     * dialog and a PSTN choice joins by phone; when false, choosing PSTN opens the exchange-phone
     * menu instead.
     */
    private var isFirstSelectVoice = true

    /**
     * Becomes true after a successful call result. Together with isNeedQuitWhenHungUp it makes a
     * later voice status of 0 exit the meeting, because that status then means the phone leg was
     * hung up.
     */
    private var isPstnConnect = false

    /**
     * 创建呼叫弹窗请求码
     */
    private val callReqCode = 17

    /**
     * 创建录屏弹窗样式化结果请求码
     */
    private val recorderReqCode = 18

    /**
     * 控制用户手动点击静音
     */
    var isUserStopVoice = false

    /**
     * Pixel height of 150dp. The fade-out listener moves the top bar up by this amount once the
     * animation ends, and the fade-in listener puts it back to 0 when the next show starts.
     */
    private val barHeight: Int by lazy {
        DensityUtils.dp2px(this, 150f)
    }
    /**
     * Pixel height of 271dp, used the same way as barHeight but moving the bottom bar down out of
     * view after it fades out.
     */
    private val bottomBarHeight: Int by lazy {
        DensityUtils.dp2px(this, 271f)
    }

    /**
     * pool
     */
    val poolContainer: PoolContainer by lazy {
        // Lazy, so the view is looked up on first use; any access before the content view is set
        // finds nothing and the non-null type then fails.
        findViewById<PoolContainer>(R.id.gnet_media_pool)
    }

    /**
     * These lazy properties read synthetic view properties of the layout, so they resolve only
     * after the content view exists, and each keeps the view it found on first access.
     */
    private val mExitMeetingBtn: TextView by lazy {
        gnet_meeting_bar_exit_meeting
    }
    private val mViewPageTip: ViewPageTip by lazy {
        gnet_view_page_tip
    }
    private val mTopBar: ConstraintLayout by lazy {
        gnet_meeting_bar_top
    }
    private val mStatusBar: StatusBarView by lazy {
        gnet_meeting_status_bar
    }
    private val mCsTipbar: View by lazy {
        cs_tip
    }
    private val mCsHelper: TextView by lazy {
        tv_help
    }
    private val mCsClose: ImageView by lazy {
        iv_guide_close
    }

    private val mBottomBar: ConstraintLayout by lazy {
        gnet_meeting_bar_bottom
    }
    private val mRotateBtn: ImageView by lazy {
        gnet_meeting_screen_rate
    }

    /**
     * Barrage chat room. It is shown or hidden by the barrage config and by bar visibility: it is
     * hidden while the bars show and shown again when they hide with barrage on.
     */
    val mChatRoomLayout: ChatRoomLayout by lazy {
        gnet_live_barrage
    }
    /**
     * Holds the tip view added by the latest open-video, change-audio, open-share or open-voice
     * action. hideBar removes it from the container, clears the tip queue and resets it to null.
     */
    var arrowTip: GNetArrowTip? = null
    /**
     * Public so it can be set from outside this class. hideBar treats it like arrowTip: it removes
     * it from the container, clears the tip queue and resets it to null.
     */
    var liveRecordTip: GNetArrowTip? = null

    /**
     * Kept so releaseResources can dismiss the meeting info dialog if it is still open when the
     * meeting is torn down.
     */
    private var meetingInfoDialog: MeetingInfoDialog? = null
    /**
     * Refreshed by updateToolMoreDialog only while it is showing; it is closed when sync mode
     * turns on.
     */
    var toolMoreDialog: ToolMoreDialog? = null
    var moreToolDialog: BasePopupView? = null
    /**
     * Comment tool popup. It is dismissed whenever comments become unavailable and when the
     * speaker changes while the comment bar is expanded.
     */
    var commentToolDialog: BasePopupView? = null
    /**
     * At most one require-video dialog exists at a time: each new request dismisses the previous
     * one before building a replacement.
     */
    var requireVideoDialog: BasePopupView? = null
    /**
     * Dismissed on every share status change and on rotation while the comment bar is shrunk or
     * expanded.
     */
    private var shareSelectDialog: BottomListDialog? = null
    /**
     * Dismissed on any roll call result of 0, 1 or 2.
     */
    var rollCallDialog: RollCallDialog? = null
    /**
     * The call-in-progress dialog. It is dismissed on call success, on a failed phone change, or
     * by its own cancel path during a phone change.
     */
    private var callPhoneDialog: CallPhoneDialog? = null
    /**
     * Number being dialed. It is saved to the view model after a successful call, and it is set
     * from the dial screen result, the history menu or a PSTN event.
     */
    var phoneNum: String? = null

    /**
     * Set in initView. It creates the system screen-capture intent and later turns the granted
     * result into the MediaProjection handed to the desktop share.
     */
    private var mediaProjectionManager: MediaProjectionManager? = null

    /**
     * meetingControlViewModel.onResume is called only on the first resume, when this flag flips to
     * false.
     */
    private var isFirstResume = true    //标识是否第一次创建activity

    /**
     * showLiveTip removes the previous live tip from the container before queuing a new one, so
     * only one is attached at a time.
     */
    private var liveTip: GNetArrowTip? = null   //直播提示

    /**
     * Serializes the comment tool and color beans into the JSON strings passed to the pool
     * container's comment page.
     */
    private val gson = Gson()

    /**
     * Queue of tip actions. hideBar and showLiveTip clear it, and releaseResources releases it.
     */
    private val tipsManager by lazy { TipsManager() }

    /**
     * Filled by initAnimations in a fixed order: 0 and 1 fade the top and bottom bars out, 2 and 3
     * fade them in, 4 and 6 slide the customer-service tip and the warning up by 48dp, 5 and 7
     * slide them back. showBar and hideBar start them by index, so the order must not change.
     */
    private val animators = ArrayList<Animator>()

    /**
     * PSTN人数变化
     */
    private var isPstnChange = false

    /**
     * Remembered by updateRotateBtn so that onBarVisibleChanged can restore the rotate button each
     * time the bars come back.
     */
    private var needShowZoomBtn = false
    /**
     * 1 means the comment tool bar is expanded. 2 is set when the meeting has no comment feature
     * or comments are turned off. After each pool refresh it also brings the shrunk comment bar
     * back.
     */
    private var commentToolBarStatus = 2
    /**
     * 1 means the meeting tool bar is hidden and 2 that it is shown. The speaking names show only
     * in state 1.
     */
    private var meetingToolBarStatus = 2

    /**
     * Job of the latest updateLiveStatus coroutine, kept so releaseResources can cancel it.
     */
    private var currentJob: Job? = null
    /**
     * The pending five-second auto-hide. delayHideBar, showBar and hideBar cancel it before
     * acting, so at most one timer is pending.
     */
    private var hideBarJob: Job? = null
    /**
     * Running margin animation of the float interaction button. Rise and drop cancel it before
     * starting the next one, so two animations never set the margin at once.
     */
    private var floatInteractionAnimation: ValueAnimator? = null
    /**
     * Set once releaseResources or the waiting-room path runs. Observers and updateLiveStatus
     * check it to skip UI work afterwards, and onDestroy skips its own exitMeeting when it is set.
     */
    private var hasReleased = false
    /**
     * Set when the exit dialog's checkbox is ticked. The dismiss handler then calls endMeeting,
     * plus stopLive in a live meeting, instead of exitMeeting.
     */
    private var isEndMeeting = false
    /**
     * Lets the error dialog's confirm call exitMeeting at most once, even if the dialog is
     * confirmed more than once.
     */
    private var isLeavingMeeting = false
    /**
     * Set when the user confirms exit. It suppresses reconnect warnings and status badges, and it
     * stops onDestroy from exiting again; only this class can write it.
     */
    var isQuit = false
        private set
    /**
     * 白板是否是同步预览（区别于同步编辑）
     */
    private var isSyncOpen = false
    /**
     * True from onStop until the next onResume. releaseResources removes the owner-bound observers
     * only when it runs in this stopped state.
     */
    private var stopped = false
    private var voiceType: Int? = null
    /**
     * 顶部和底部的栏目是不是显示的
     */
    var isBarShowing = true
    /**
     * Reset to true on each successful call. While it and isPstnConnect are both true, a voice
     * status of 0 exits the meeting.
     */
    var isNeedQuitWhenHungUp = true
    /**
     * Created with no Looper argument on the main thread during construction, so it posts to the
     * main looper. It runs the comment loading runnables, and releaseResources removes all three.
     */
    var commentHandler = Handler()

    // Shows the comment loading state, then restores it and reminds the host after 3 seconds
    val showCommentLoading = Runnable {
        gnet_commet_progress.visibility = View.VISIBLE
        gnet_commet_status_img.visibility = View.GONE
        // Both follow-ups use the same 3000 ms delay and are posted in this order, so the loading
        // state is undone before the reminder toast shows.
        commentHandler.postDelayed(hideCommentLoading, 3000L)
        commentHandler.postDelayed(hideCommentToast, 3000L)
    }
    val hideCommentLoading = Runnable {
        gnet_commet_progress.visibility = View.GONE
        gnet_commet_status_img.visibility = View.VISIBLE
        // Passing null re-requests the desktop comment from the view model once the three-second
        // loading state ends.
        meetingControlViewModel.openDeskTopComment(null)
    }
    val hideCommentToast = Runnable {
        showToast(getString(R.string.gnet_remind_host_to_open_comment))
    }

    /**
     * The fragment is bound to user_list_container, so it is built on first use after the
     * content view is set.
     */
    val userListFragment: UserListFragment by lazy { UserListFragmentProvider(this).invoke() }

    /**
     * Last interaction icon resource from the callback, -1 until one arrives. The barrage observer
     * replays it so the float button follows a changed barrage setting.
     */
    var imgRes = -1

    /**
     * Registered in initBefore and removed in onDestroy. The float button hides when barrage is on
     * and shows otherwise, but an imgRes of 0 or less hides both the button and the icon; with
     * barrage off and imgRes -1, both end up gone.
     */
    private val interactionCallback: InteractionHelper.InteractionCallback = object : InteractionHelper.InteractionCallback {
        override fun onCurrentInteractionChanged(imgRes: Int) {
            this@InMeetingActivity.imgRes = imgRes
            if (ConfigService.isBarrageOn) {
                float_interaction.visibility = View.GONE
            } else {
                float_interaction.visibility = View.VISIBLE
            }
            if (imgRes > 0) {
                interaction_icon.visibility = View.VISIBLE
                interaction_icon.setImageResource(imgRes)
            } else {
                float_interaction.visibility = View.GONE
                interaction_icon.visibility = View.GONE
            }
        }
    }

    // Floats the desktop share controls while the app is in the background
    private val activityStateListener = object : ActivityStateListener() {
        // Going to the background floats the stop-share control only while this user is sharing
        // the desktop; API 21 is where MediaProjection screen capture starts.
        override fun onBack() {
            if (meetingControlViewModel.isDeskTopShareBySelf) {
                LogUtil.d(TAG, "is Shareing And App is onBack")
                if (Build.VERSION.SDK_INT >= 21) {
                    floatDesktop()
                }
            }
            super.onBack()
        }

        // Any return to the foreground removes the stop-share float, whether or not a share is
        // still running.
        override fun onFront() {
            LogUtil.d(TAG, "App is onFront")
            meetingControlViewModel.hideStopShareFloatView()
            super.onFront()
        }

        // Publishes foreground state to AppCache and the analyzer, then on return checks that the
        // conference still exists. The missing-overlay toast only shows while the meeting status
        // is in-meeting.
        override fun onBackgroundListener(background: Boolean) {
            LogUtil.i(TAG, "activityStateListener background=$background")
            AppCache.isMeetingForeground = !background
            MobSDKAnalyzer.setBackgroundState(background)
            queryActiveMeeting(isBackground = background)
            if (!background) {
                LogUtil.i(TAG, "activityStateListener checkOverlay")
                if (!checkOverlay(this@InMeetingActivity)) {
                    if (meetingControlViewModel.getMeetingStatus() == InMeetingService.MEETING_STATUS_INMEETING) {
                        showToast(R.string.gnet_permission_no_overlay)
                    }
                }
            }
        }

        // Called from onNetStatusChange with true for NET or WIFI. A loss only resets the screen
        // observer's network status to 0; a restored network updates the net bar and posts a
        // network-change event on the EventBus.
        override fun onNetworkChanged(networkAvailable: Boolean) {
            if (!networkAvailable) {
                LogUtil.i(TAG, "gnet_empty_net activityStateListener")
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

    /**
     * Read from the view model on each access, so it always reflects the current state rather than
     * a cached value.
     */
    val isLiveEnable: Boolean
        get() = meetingControlViewModel.isLiveEnable()

    val isLiveLocalEnable: Boolean
        get() = meetingControlViewModel.isLiveLocalEnable()

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_inmeeting
    }
    /**
     * Registers the interaction callback before the views are built; onDestroy removes it again.
     */
    override fun initBefore() {
        LogUtil.i(TAG, "initBefore()")
        InteractionHelper.addInteractionCallback(interactionCallback)
    }

    companion object {
        const val TAG = "InMeeting"

        // 房间状态变化更新HangUp UI
        const val INTENT_UPDATE_HANGUP_UI: String = "update_hangup_ui"
        // 未读消息更新
        const val HANGUP_UNREAD_INTENT: String = "hangup_unread_intent"
        // 未读弹幕回复消息更新
        const val COMMENT_MESSAGE_COUNT_INTENT: String = "comment_message_count_intent"
        // 通知所有InMeetingActivity关闭Activity开启WelcomeActivity
        const val LOGOUT_CHANGE_LANGUAGE = "logout_change_language"
        // DesktopShare重新加入
        const val RESUME_SHARE = "resume_share"
        //防止自己断开连接时两次弹框的 bool
        private var remind = true
    }

    /**
     * Built on first use and handed to the pool container in initListener; it reaches this
     * activity only through a weak reference.
     */
    private val meetingActivityDelegate by lazy {
        InMeetingActivityDelegate(this@InMeetingActivity)
    }

    /**
     * Order matters here. initAnimations must run before showBar, which starts animators by index
     * and would fail on an empty list. The pool is bound to its view model before the comment bar
     * and the JS bridge use it, and the fragment commit runs at once.
     */
    override fun initView() {
        LogUtil.i(TAG, "initView()")
        // Registers for @DLNet callbacks such as onNetStatusChange; onDestroy unregisters on API
        // 21 and later.
        DLNetManager.getInstance(application).register(this)
        // The keep-alive notification shows while the meeting runs; releaseResources stops it, or the
        // waiting room when the meeting is left from there.
        startService(Intent(this, KeepLiveService::class.java))

        mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        initAnimations() //顶部和底部动画

        // Starts with the bars visible, which also arms the five-second auto-hide.
        showBar() //显示top及底部bar

        UserAvatarHelper.blur(
            meetingControlViewModel.meetingReq?.iconUrl,
            findViewById<ImageView>(R.id.gnet_avatar_blur_bg)
        )

        // Connects the pool view model's service to the container before any page data is observed
        // in initListener.
        poolViewModel.bindServiceWithView(poolContainer)

        if (meetingControlViewModel.isHasComment()) {
            showCommentShrink()
        }

        // The reconnect warning is shown at start only if the view model is already reconnecting
        // and the user has not chosen to quit.
        if (!isQuit) {
            if (meetingControlViewModel.isReconnecting()) {
                updateTipWarning(true)
            }
        }

        // When the pool's comment page asks for its starting state, the current tool is forced to
        // mark-pen, pushed to the pool and the toolbar, and returned as JSON.
        poolContainer.setJsBridge(object : CommentJsBridge {
            override fun getInitState(isComment: Boolean): String {
                val commentBean = meetingControlViewModel.commentTool
                commentBean.elementLogicalType = "mark-pen"
                updateCommentTool(commentBean)
                return gson.toJson(commentBean)
            }
        })

        updateBehaviorHeight()

        // Replaces whatever is in user_list_container with the lazily built fragment. Touching
        // userListFragment here builds it if no earlier call has done so.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.user_list_container, userListFragment)
        transaction.commitNowAllowingStateLoss() //使用提交立即执行

        //底部Bar
        updateBottomBar(resources.configuration)

        //直播状态
        updateLiveStatus(meetingControlViewModel.getLiveStatus())

        // Tapping the live part of the record badge shows the live tip with the live user's name.
        findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).setLiveStatusClick { showLiveTip() }

        isNeedSwitchCamera() //检查是否需要显示切换摄像头

        //互动悬浮控件
        findViewById<FrameLayout>(R.id.float_interaction).setNoDoubleClickListener(InteractionOpenClick)

        LogUtil.i(TAG, "initView() end")
    }

    /**
     * 检查是否需要显示切换摄像头
     */
    private fun isNeedSwitchCamera() {
        // The switch-camera button shows only with two or more video devices. Count returns a
        // Long, hence the 1L comparison; the video-state observer later re-evaluates this against
        // the camera state.
        if (VideoDeviceManager.getInstance().Count() <= 1L) {
            findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).visibility = View.VISIBLE
        }
    }

    /**
     * Reads the auto-open flags from the launching intent, both defaulting to false, before
     * checkAutoOpenVideo reads isCameraOpen; the field defaults of true are overwritten here.
     */
    override fun initData() {
        LogUtil.i(TAG, "initData()")
        // The marketing module is optional. When present, it draws inside market_time_container.
        TangSdkApp.getModules().marketing()?.onMeetingInit(findViewById<ViewGroup>(R.id.market_time_container))

        // Keep-alive is started with the current audio permission state.
        meetingControlViewModel.keepLive(PermissionManager.hasAudioPermission(this))

        //语音自动打开
        isVoiceOpen = intent.getBooleanExtra("isVoiceOpen", false)

        //视频自动打开
        isCameraOpen = intent.getBooleanExtra("cameraOpen", false)

        //自动打开摄像头
        checkAutoOpenVideo()

        // Registered with the view model together with the second argument true; its handling is
        // not part of this class.
        val customizedMessageListener = MeetingMessageListener(this)

        meetingControlViewModel.apply {
            addCustomizedMessageListener(customizedMessageListener, true)
            updateMeetingToolBarStatus()
        }

        // This listener stays attached, so it fires on every layout pass of the toolbar, not just
        // the first.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateBehaviorHeight()
            }
        }
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Once the toolbar is laid out, audio is connected when asked for, or the voice tip shows.
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).viewTreeObserver.addOnGlobalLayoutListener(VoiceLayoutListener(this))

        //是否是白板同步预览模式
        isSyncOpen = meetingControlViewModel.isSyncMode()
        // isSyncOpen starts from the current sync mode, so the sync observer toasts only on a real
        // transition.
        LogUtil.i(TAG, "initData() end")
    }

    /*检查摄像头权限*/
    fun checkCamera(
        success: () -> Unit = {},
        fail: () -> Unit = {}
    ) {
        // Runs success or fail from the permission result; both default to no-ops, so callers may
        // pass only one.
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
        // Toasts only when own video is already on or when video sharing is not allowed at all;
        // with the camera off and sharing allowed, no toast shows.
        if (meetingControlViewModel.userVideoStatus || !ConfigService.canShareVideo()) {
            showToast(tip)
        }
    }

    fun showRequireVideoDialog(
        fromUser: Int?,
        msg: String,
        confirmTxt: String,
        confirm: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        // With the forced-video config, the camera opens without asking. Otherwise the previous
        // dialog is dismissed and replaced by one that cannot be dismissed by an outside touch.
        if (ConfigService.isRequireVideoMustOpen) {           //强制打开
            showToast(getString(R.string.gnet_host_require_video))
            openRequiredVideo(getString(R.string.gnet_video_control_open_by_host), fromUser)
        } else {
            requireVideoDialog?.dismiss()
            requireVideoDialog = GNetPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                    getString(R.string.gnet_prompt),
                    msg,
                    getString(R.string.gnet_later),
                    confirmTxt,
                    {
                        // confirm?.invoke() yields Unit when confirm is set, so the elvis branch
                        // runs only for a null confirm; the same holds for cancel, which then
                        // reports a later open for fromUser converted to Long.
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
        // Only logs if own video is already shared. Otherwise camera permission decides: granted
        // closes the user list and opens the video preview with the tip; denied tells the view
        // model the invite failed.
        if (!meetingControlViewModel.getSelf().isVideoShare) {
            checkCamera({
                //关闭成员列表
                userListFragment.close()
                //打开视频分享
                meetingControlViewModel.openVideoSharePreview(this, tip, fromUser?.toLong())
            }, {
                meetingControlViewModel.inviteOpenVideoFailed(fromUser?.toLong())
            })
        } else {
            LogUtil.i(TAG, "host require video, but video is already opened")
        }
    }

    /**
     * Registers the app-state listener, which releaseResources and onDestroy unregister. Most
     * toolbar handlers first restart the auto-hide, then ignore the click while disconnecting or
     * while the toolbar's TOUCH_ENABLE is false, which releaseResources sets.
     */
    override fun initListener() {
        AppStateCallback.registerListener(activityStateListener)
        LogUtil.i("InMeeting", "initListener()")
        mChatRoomLayout.setOnClickListener(object : ChatRoomLayout.OnClickListener {
            override fun onPrivateMessageClick() {
                // Same guard as the toolbar user button: no user list while disconnecting or after
                // toolbar touch has been disabled.
                if (meetingControlViewModel.isDisconnecting() || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return
                userListFragment.slideTop()
                meetingControlViewModel.onUserListShowed()
            }

            override fun onCurrentInteractionClicked() {
                InteractionHelper.openCurrentInteraction()
            }
        })

        findViewById<CommentToolBar>(R.id.commentToolBar).setOnToolClickListener(CommentToolListener(this))
        findViewById<ShadowLayout>(R.id.comment_normal_btn).setOnClickListener(CommentNormalClickListener(this))
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnLiveClick(LiveButtonClick(this))
        // 成员点击事件
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnUserClick {
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting() || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnUserClick
            userListFragment.slideTop()
            meetingControlViewModel.onUserListShowed()
        }
        // 语音点击事件
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnVoiceClick {
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting() || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnVoiceClick
            val status = meetingControlViewModel.userAudioStatus
            when {
                status == GNetUser.AudioStatus.NONE -> if (meetingControlViewModel.isPhoneCalling()) {// 手机接入中，不允许修改入会方式
                    QsToast.show(
                        this, ResUtils.getString(
                            this,
                            R.string.gnet_choose_audio_disabled
                        )
                    )
                } else {
                    // Passing false marks this as a later choice, so a meeting with both VOIP and
                    // PSTN opens the full voice chooser instead of auto-joining VOIP.
                    selectMeetingVoice(false)
                }

                status == GNetUser.AudioStatus.VOIP_ON -> { //当前的状态是opening,语音：可以点击close，变close状态
                    meetingControlViewModel.muteBySelf() //自己静音
                    QsToast.show(
                        this,
                        ResUtils.getString(this, R.string.gnet_meeting_audio_mute)
                    )
                }

                status == GNetUser.AudioStatus.VOIP_SELF_MUTE -> { //当前的状态是close，语音：可以点击open，变open状态
                    meetingControlViewModel.unMuteBySelf() //自己取消静音
                    QsToast.show(
                        this,
                        ResUtils.getString(this, R.string.gnet_meeting_audio_un_mute)
                    )
                }
                // ------------    以下两种情况，只有手机会场才具备的情况     ---------------
                status == GNetUser.AudioStatus.PHONE_OPEN -> {
                    meetingControlViewModel.muteBySelf() //自己静音
                    QsToast.show(
                        this, ResUtils.getString(
                            this,
                            R.string.gnet_meeting_audio_mute
                        )
                    )
                }

                status == GNetUser.AudioStatus.PHONE_SELF_MUTE -> {
                    meetingControlViewModel.unMuteBySelf() //自己取消静音
                    QsToast.show(
                        this, ResUtils.getString(
                            this,
                            R.string.gnet_meeting_audio_un_mute
                        )
                    )
                }
                // 被主持人静音
                status == GNetUser.AudioStatus.VOIP_MASTER_MUTE || status == GNetUser.AudioStatus.PHONE_MASTER_MUTE -> {
                    if (meetingControlViewModel.canUnMuteBySelf()) {
                        meetingControlViewModel.unMuteBySelf() //自己取消静音
                        QsToast.show(
                            this, ResUtils.getString(
                                this,
                                R.string.gnet_meeting_audio_un_mute
                            )
                        )
                    } else {
                        // When everyone is muted, the toast points to raising a hand; otherwise it
                        // says self-unmute is not allowed.
                        QsToast.show(
                            this,
                            ResUtils.getString(
                                this,
                                if (meetingControlViewModel.isAllMuted) R.string.gnet_master_control_handup_tip else R.string.gnet_not_allowpv_unmute_tip
                            )
                        )
                    }
                }
            }
        }

        // 视频点击事件
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnVideoClick(VideoToggleClick(this))
        // Video and more clicks use handler classes that receive this activity.
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnMoreClick(MoreToolClick(this))
        // SHARE_STATE 1 means sharing is disabled and only toasts. 2 stops the own share. 0 or 3
        // opens the share picker when desktop sharing is allowed. Any other value does nothing.
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnShareClick { view ->
            LogUtil.i("InMeeting", "share btn click, state: " + findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE)
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting() || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnShareClick
            val shareState: Long = findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE
            when {
                shareState == 1L -> {     // 共享被禁用
                    showToast(getString(R.string.gnet_big_conf_alert_msg2))
                }

                shareState == 2L -> {
                    meetingControlViewModel.stopShareDesktop()
                }

                shareState == 0L || shareState == 3L -> {
                    if (ConfigService.canShareDesktop()) {
                        showShareSelectDialog()
                    } else {
                        showToast(getString(R.string.gnet_big_conf_alert_msg2))
                    }
                }
            }
        }

        // Minimize shows only when the SDK allows it and the command line reports a login;
        // otherwise the button is removed from the layout.
        if (TangInterface.meetingMinimizeEnable && ConfigService.cmdline?.isLogin() == true) {
            findViewById<ImageView>(R.id.gnet_meeting_bar_minimize).setOnClickListener(MinimizeClickListener(this))
        } else {
            findViewById<ImageView>(R.id.gnet_meeting_bar_minimize).visibility = View.GONE
        }

        //举手
        findViewById<ImageView>(R.id.gnet_meeting_bar_handup).setOnClickListener {
            // Clicks are ignored while disconnecting; otherwise the hand-up view model handles the
            // click if hand-up is supported, else a toast explains it is not.
            if (meetingControlViewModel.isDisconnecting()) return@setOnClickListener
            if (meetingControlViewModel.isCanHandUp) {
                handUpViewModel.handleHandUpClick(this@InMeetingActivity)
            } else {
                QsToast.show(this@InMeetingActivity, this@InMeetingActivity.getString(R.string.gent_handup_no_support))
            }
        }

        //视频多图链表结果
        poolViewModel.mediaViewListLiveData.observe(this, Observer<ViewPage> { viewPage: ViewPage ->
            poolContainer.showMediaList(viewPage)

            // After each new page, comment tools are torn down if the meeting lost comments, or
            // the shrunk bar is restored while the status is 2. All of this is skipped once
            // released.
            if (!hasReleased) {
                //更新弹幕状态
                if (!meetingControlViewModel.isHasComment()) {
                    updateCommentToolBarStatus(2)
                    commentToolDialog?.dismiss()
                    findViewById<DragLayout>(R.id.open_layout).visibility = View.GONE
                    findViewById<DragLayout>(R.id.shrink_layout).visibility = View.GONE
                } else {
                    //刷新了视频金字塔之后,也需要隐藏没有点的工具栏
                    if (commentToolBarStatus == 2) showCommentShrink()
                }
            }
        })
        poolViewModel.mediaCountLiveData.observe(this, Observer<MediaCountChange> { mediaCountEvent: MediaCountChange ->
            //跳转至多图视屏的提示
            if (mediaCountEvent.newSize > 0) {
                // Shows the swipe tip once: only when media exist, the flag is still false and a
                // next page can load. The flag is written before showing, so a second event cannot
                // show it again.
                val hasShowViewPageTip =
                    DataStore.get(KEY_SHOW_VIEW_PAGE_TIP, false)
                if (!hasShowViewPageTip && poolViewModel.canLoadNextPage()) {
                    DataStore.put(KEY_SHOW_VIEW_PAGE_TIP, true)
                    mViewPageTip.show()
                }
            }
        })


        // New resolution settings go straight to the pool container.
        poolViewModel.videoConfigChangeLiveData.observe(this, Observer<VideoResolutionConfig> {
            poolContainer.onVideoConfigChanged(it)
        })

        //下一个切换页监听
        poolContainer.setPageListener(object : PoolContainer.PageListener {
            override fun fetchNextPage() {
                // At the last page a toast says there are no more pages, except in sync mode,
                // where it stays silent.
                if (poolViewModel.isLastPage()) {
                    if (!ConfigService.isSyncOn) {
                        showToast(getString(R.string.gnet_no_more_pages))
                    }
                } else {
                    poolViewModel.fetchNextPage()
                }
            }

            override fun fetchPrevPage() {
                poolViewModel.fetchPrevPage()
            }

            // 上滑动底部栏切换用户列表
            override fun slideDown() {
                // Swiping up from the bottom bar brings back the status bar before opening the
                // user list.
                showStatusBar()
                userListFragment.slideTop()
                meetingControlViewModel.onUserListShowed()
            }
        })

        // 控制底部菜单栏显示和隐藏
        poolContainer.setSingleTapListener(object : PoolContainer.SingleTapListener {
            // A single tap on the pool toggles the bars; showing them also re-arms the auto-hide.
            override fun onSingleTap() {
                toggleBar()
            }
        })

        // Hands the weak-reference delegate to the pool container.
        poolContainer.setInMeetingActivityDelegate(meetingActivityDelegate)


        mRotateBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The pool container performs the rotation itself.
                poolContainer.rotateScreen()
            }
        })


        // The no-double-click listener keeps a quick double tap from stacking two exit dialogs.
        mExitMeetingBtn.setNoDoubleClickListener {
            showExitDialog()
        }

        mCsHelper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens customer service tagged with the unMute source and source name; nothing
                // happens when the module is absent.
                val csUrlProxy = TangSdkApp.getModules().customerService()
                if (csUrlProxy != null) {
                    val csUrlParam = meetingControlViewModel.getCustomerServiceParam()
                    csUrlParam.source = UrlParam.CsSource.unMute.source
                    csUrlParam.sourceName = UrlParam.CsSource.unMute.sourceName
                    csUrlProxy.openCSUI(this@InMeetingActivity, csUrlParam)
                }
            }
        })
        mCsClose.setOnClickListener(CustomerServiceClickListener)
        // Registers for customer-service messages, which arrive in updateInMeeting; onDestroy
        // unregisters.
        TangSdkApp.getModules().customerService()?.register(this)

        // Sets the customer-service unMute entry from the current mute and online-count state once
        // at startup; the mute-all observer repeats this on each change.
        checkAllMuteStatus()
        findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).setOnClickListener {
            // Switches between cameras; the button exists only with two or more devices.
            meetingControlViewModel.toggleCamera()
        }

        // Only default-type toasts are shown, and only while the user list is open.
        meetingControlViewModel.toastData.observe(this, Observer<ToastType> { toastType: ToastType ->
            if (toastType.type == TOAST_TYPE_DEF) {
                if (userListFragment.isUserListShowing()) {
                    showToast(toastType.msg)
                }
            }
        })
        // A false value hides the chat room; true leaves it as it is.
        meetingControlViewModel.freeChatResult.observe(this, Observer<Boolean> { disabled: Boolean ->
            if (!disabled) {
                mChatRoomLayout.hide()
            }
        })
        meetingControlViewModel.barragePosResult.observe(this, Observer<Int> { pos: Int? ->
            LogUtil.i("InMeeting", "barrage pos changed: $pos")
            // Position 0 selects rolling barrage; null or any other value selects the list form.
            mChatRoomLayout.changeBarrageType(
                if (pos == null || pos != 0) LiveBarrageType.BARRAGE_LIST else LiveBarrageType.BARRAGE_ROLL,
                true
            )
        })

        // 同步标签
        findViewById<View>(R.id.gnet_syn_tag).setOnClickListener {
            // Tapping the sync tag only explains that synced content is being displayed.
            QsToast.show(this, getString(R.string.gnet_sync_content_displaying))
        }

        LogUtil.i("InMeeting", "initListener() end")
    }

    /**
     * Shows the more-button dot only when the waiting room is on and waiting messages plus waiting
     * users exceed zero; 0 messages and 2 users shows it. A null message snapshot hides it.
     */
    private fun updateToolMoreDialog() {
        // After release the toolbar is no longer updated.
        if(hasReleased){
            return
        }
        (meetingControlViewModel.meetingMsgChange.value)?.apply {
            //显示红点
            if (meetingControlViewModel.moreToolBarConfig.isWaitingRoomOn) {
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
        // The dialog refresh is posted, so it runs on a later main-loop pass and only if the
        // dialog is still showing at that moment.
        window.decorView.post {
            // a closed dialog has let go of its views
            if (toolMoreDialog?.isShow == true) toolMoreDialog?.updateModelData(meetingControlViewModel.moreToolBarConfig)
        }

    }

    fun startLive(){
        // When the countdown dialog calls back, a host resumes a paused live (status 5) or starts
        // one from status 0 or 4; other statuses and non-hosts get no action.
        val countTimeDialog = CountTimeDialog(this){
            if(ConfigService.isHost()){
                //开始直播或者继续直播
                val liveStatus: Long = meetingControlViewModel.getLiveStatus()
                LogUtil.i("InMeeting", "on start live, live status: $liveStatus")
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

    /**
     * Confirming pauses the live and freezes the toolbar live timer.
     */
    fun showPauseLiveDialog() {
        GNetPopup.Builder(this@InMeetingActivity)
            .hasShadowBg(false)
            .hasStatusBar(true)
            .asConfirm(
                "",
                getString(com.cydelix.tangmeeting.R.string.gnet_pause_living_tip)
            ){
                meetingControlViewModel.pauseLive()
                findViewById<MeetingToolBar>(com.cydelix.tangmeeting.R.id.meeting_toolBar).pauseCountTime()
            }.show()
    }

    /**
     * With everyone muted, the customer-service unMute entry is marked normal. Otherwise, when
     * online users exceed the module's maxUnMuteCount, or 30 without a module, and the service is
     * active, it is marked unread. With 31 users and no module the count passes but nothing
     * updates.
     */
    private fun checkAllMuteStatus() {
        TangLogUtil.d(
            "is muteAll ${meetingControlViewModel.isAllMuted}, onlineUserCount: ${meetingControlViewModel.onlineUserCount}, isActiveService: ${
                TangSdkApp.getModules().customerService()?.isActiveService()
            }"
        )
        if (meetingControlViewModel.isAllMuted) {
            TangSdkApp.getModules().customerService()
                ?.updateMessage(
                    UrlParam.CsSource.unMute.source,
                    UrlParam.CsSource.unMute.sourceName,
                    UrlParam.Status.normal.state
                )
        } else if (meetingControlViewModel.onlineUserCount > (TangSdkApp.getModules().customerService()
                ?.maxUnMuteCount() ?: 30)
        ) {
            if (TangSdkApp.getModules().customerService()?.isActiveService() == true) {
                TangSdkApp.getModules().customerService()
                    ?.updateMessage(
                        UrlParam.CsSource.unMute.source,
                        UrlParam.CsSource.unMute.sourceName,
                        UrlParam.Status.unRead.state
                    )
            }
        }
    }

    /**
     * The tip bar shows only for a new unread message with customer service enabled; any other
     * call hides it. The view model is always told whether anything new is pending.
     */
    override fun updateInMeeting(source: Int, status: Int, hasNew: Boolean) {
        super.updateInMeeting(source, status, hasNew)
        if (hasNew && status == UrlParam.Status.unRead.state && TangSdkApp.getModules().customerServiceEnable()){
            mCsTipbar.visibility = View.VISIBLE
        }else{
            mCsTipbar.visibility = View.GONE
        }
        meetingControlViewModel.onCsTipChanged(
            TangSdkApp.getModules().customerService()?.hasNewInMeeting() ?: false
        )
    }

    /**
     * Mixes owner-bound observe calls, which end with this activity's lifecycle, with
     * observeForever ones kept in fields. A new forever observer must also be removed in
     * removeForeverObservers.
     */
    override fun dataObserver() {
        LogUtil.i(TAG, "dataObserver()")
        //hand-up status changed,when I operate
        meetingControlViewModel.handupChange.observe(this, object : Observer<Boolean> {
            override fun onChanged(isHandUp: Boolean) {
                // Only a drop to false reaches the hand-up view model; true changes nothing here.
                if (!isHandUp) {
                    handUpViewModel.cancelHandUp()
                }
            }
        })
        //share server notification
        meetingControlViewModel.robShareStatusResult.observe(this, RobShareStatusObserver(this))
        //voice subscription change
        meetingControlViewModel.speakingChange.observe(this, object : Observer<List<GNetUser>> {
            override fun onChanged(gNetUsers: List<GNetUser>) {
                // The pool marks the speakers itself and returns the users whose names are joined
                // below.
                val drawList = poolContainer.onVoiceInspire(gNetUsers)
                //render speaking layout display
                val speakingUserName = StringBuffer()
                // The index advances for every entry, including entries without a name. The
                // separator goes before a name only when a name is already written, e.g. A, B, C
                // gives "A、B、C".
                val iterator = drawList.asSequence().iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    if (!user.userName.isNullOrEmpty()) {
                        if (speakingUserName.isNotEmpty()) {
                            speakingUserName.append("、")
                        }
                        speakingUserName.append(user.userName)
                    }
                    index++
                }

                // Only display when the title bar is expanded
                if (meetingToolBarStatus == 1 && speakingUserName.toString().isNotEmpty()) {
                    // The joined names show only while the bars are hidden; onBarVisibleChanged
                    // hides them again when the bars appear.
                    speaking_list_text.visibility = View.VISIBLE
                    speaking_list_text.text = speakingUserName.toString()
                } else {
                    speaking_list_text.visibility = View.GONE
                    speaking_list_text.text = ""
                }
            }
        })
        //new chat message, invitee, customer service tip or added user: toggle the user red dot
        meetingControlViewModel.meetingMsgChange.observe(this, object : Observer<MeetingMsgData?> {
            override fun onChanged(meetingMsgData: MeetingMsgData?) {
                LogUtil.i(TAG, meetingMsgData?.toString() ?: "message change is null")
                // The dot state is mirrored into the view model's showUserRedDot, and the
                // more-dialog dot is re-evaluated on every change.
                if (meetingMsgData!!.hasChatMsg || meetingMsgData.hasInvitee || meetingMsgData.hasCsTip || meetingMsgData.hasUserAdd) {
                    meeting_toolBar.showUserDot(true)
                    meetingControlViewModel.showUserRedDot = true
                } else {
                    meeting_toolBar.showUserDot(false)
                    meetingControlViewModel.showUserRedDot = false
                }
                updateToolMoreDialog()
            }

        })
        // Only logs the record time.
        meetingControlViewModel.recordTimeChange.observe(this, RecordTimeObserver)
        //before meeting exit
        meetingControlViewModel.meetingQuitBefore.observeForever(meetingQuitBeforeObserver)
        //meeting exit
        meetingControlViewModel.meetingQuitChange.observe(this, object : Observer<QuitReason?> {
            override fun onChanged(quitReason: QuitReason?) {
                LogUtil.i(TAG, "onMeetingQuit()")
                // Any quit closes the page, whatever the reason; releaseResources has already run
                // from the quit-before observer if that fired first.
                closePage()
            }
        })
        //CallResult
        meetingControlViewModel.callResult.observe(this, object : Observer<CallResult> {
            override fun onChanged(result: CallResult) {
                // Success marks PSTN as connected, saves the number, closes the call dialog and
                // tries to auto-mute; a toast about the phone in use shows when auto-mute returns
                // false.
                if (result.success) {
                    isPstnConnect = true
                    isNeedQuitWhenHungUp = true
                    phoneNum?.let { meetingControlViewModel.savePhoneNumber(it) }
                    callPhoneDialog?.dismiss()
                    //mute self after calllin
                    if (!meetingControlViewModel.autoMuteSelf()) {
                        showToast(getString(R.string.gnet_pstn_used))
                    }
                } else {
                    // A failed phone change toasts the number and error code and closes the
                    // dialog; a failure on the first phone join exits the meeting instead.
                    if (isPstnChange) {
                        showToast(
                            getString(
                                R.string.gnet_dialing_failed,
                                result.phoneNum,
                                result.code.toString() + ""
                            )
                        )
                        callPhoneDialog?.dismiss()
                    } else {
                        meetingControlViewModel.exitMeeting()
                    }
                }
            }

        })
        /** Voice status callback */
        meetingControlViewModel.voiceControlResult.observe(this, object : Observer<Long?> {
            override fun onChanged(status: Long?) {
                // Nothing is shown once a disconnect is under way.
                if (meetingControlViewModel.isDisconnecting()) {
                    //There is no need to do any toast or process when we prepare to actively exit the conference
                    return
                }
                if (status != null) {
                    // -1 asks the user to choose an audio mode in a chooser without the no-audio
                    // option.
                    if (status == -1L) {
                        //We need to popup a voice mode selection dialog
                        val config = VoiceChoiceDialog.Config()
                        config.showNoSelect = false
                        GNetPopup.Builder(this@InMeetingActivity).isDestroyOnDismiss(true)
                            .hasStatusBar(false).hasShadowBg(true)
                            .asCustom(VoiceChoiceDialog(this@InMeetingActivity, config, this@InMeetingActivity))
                            .show()
                    } else {
                        // 3, 6 and any other non-zero value only set the toolbar voice state; 0
                        // has extra handling below.
                        if (status == 3L) {
                            //change audio to disable
                            meeting_toolBar.setVoiceState(status)
                        } else if (status == 6L) {
                            //set to not allow to open mic
                            meeting_toolBar.setVoiceState(status)
                        } else if (status == 0L) {
                            meeting_toolBar.setVoiceState(status)
                            // With PSTN connected and the quit flag set, a 0 means the phone leg
                            // ended, so the meeting exits before any other handling.
                            if (isPstnConnect && isNeedQuitWhenHungUp) {
                                //When you hang up in Pstn mode, exit the conference directly
                                meetingControlViewModel.exitMeeting()
                                return
                            }
                            // A stop the user started shows the open-voice tip once, forced past
                            // the shown-before check.
                            if (isUserStopVoice) {
                                isUserStopVoice = false
                                showOpenVoiceTip()
                            }
                            //When you are to be the main speaker, actively prohibit the microphone, need to cancel hand-up
                            val isMainSpeakering = handUpViewModel.isMySelfSpeaking()
                            // Losing audio cancels own hand-up or speaker role, and a speaker also
                            // gets a toast.
                            if (handUpViewModel.isMySelfHandUp() || isMainSpeakering) {
                                handUpViewModel.cancelHandUp()
                                if (isMainSpeakering) {//is main speaker
                                    showToast(getString(R.string.gnet_meeting_handup_break_voice))
                                }
                            }
                        } else {
                            meeting_toolBar.setVoiceState(status)
                        }
                    }
                }
            }

        })
        //share status change
        meetingControlViewModel.shareControlResult.observeForever(shareControlObserver)
        //role change
        meetingControlViewModel.roleChanged.observe(this, object : Observer<Int?> {
            // Role changes can alter the more-dialog entries, so the dialog and dot are refreshed.
            override fun onChanged(userRole: Int?) {
                updateToolMoreDialog()
            }

        })
        //Red packet configuration
        meetingControlViewModel.redEnvelopeConfig.observe(this, object : Observer<Boolean?> {
            override fun onChanged(open: Boolean?) {
                updateToolMoreDialog()
            }

        })
        //waiting room switch
        meetingControlViewModel.waitingRoomSwitch.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isOpen: Boolean?) {
                updateToolMoreDialog()
            }
        })
        //main speaker change
        meetingControlViewModel.speakerData.observe(this, object : Observer<GNetUser?> {
            override fun onChanged(item: GNetUser?) {
                // With the comment bar expanded (status 1), a new speaker clicks the comment
                // button programmatically, running its listener as a tap would, and closes the
                // comment dialog.
                if (commentToolBarStatus == 1) {
                    commentToolBar.findViewById<View>(R.id.comment_btn).performClick()
                    commentToolDialog?.dismiss()
                }
            }
        })
        /** Camera status callback */
        meetingControlViewModel.videoControlResult.observe(this, object : Observer<Long?> {
            override fun onChanged(state: Long?) {
                meeting_toolBar.setVideoState(state!!)
                val videoDeviceCount = VideoDeviceManager.getInstance().Count()
                // Switch-camera shows only when the camera state is 1 and more than one device
                // exists.
                gnet_meeting_bar_switch_camera.visibility =
                    if (state == 1L && videoDeviceCount > 1)
                        View.VISIBLE
                    else
                        View.GONE
            }
        })
        meetingControlViewModel.meetingRecordChange.observe(this, object : Observer<Boolean?> {
            override fun onChanged(bStart: Boolean?) {
                if (bStart!!) {
                    // A started recording shows the badge only while the bars are hidden, since
                    // onBarVisibleChanged hides it when they show. A stopped one keeps the live
                    // badge in a live meeting with live enabled, else hides it.
                    if (!isBarShowing)
                        gnet_meeting_record_status.show(isLiveEnable)
                } else {
                    if (ConfigService.isLive() && isLiveEnable)
                        gnet_meeting_record_status.show(true)
                    else
                        gnet_meeting_record_status.hide()
                }
            }
        })
        meetingControlViewModel.meetingStatusChange.observeForever(meetingStatusObserver)

        meetingControlViewModel.meetingReadyChange.observeForever(meetingReadyObserver)

        meetingControlViewModel.videoReadyChange.observeForever(videoReadyObserver)
        meetingControlViewModel.userReadyResult.observeForever(userReadyObserver)
        // data sync open or close
        meetingControlViewModel.syncStatusChange.observe(this, object : Observer<SyncStatusChange?> {
            override fun onChanged(syncStatusChange: SyncStatusChange?) {
                // Entering sync shows the tag if the bars are hidden and the tip is allowed. The
                // first transition toasts, counted in syncToastCount, and closes the more dialog.
                if (syncStatusChange!!.isSync) {
                    if (!isBarShowing && ConfigService.canShowSyncTip())
                        gnet_syn_tag.visibility = View.VISIBLE
                    if (!isSyncOpen) {
                        isSyncOpen = true
                        if (syncStatusChange.showToast) {
                            MeetingControlViewModel.syncToastCount++
                            QsToast.show(this@InMeetingActivity, getString(R.string.gnet_sync_open))
                        }
                        if (toolMoreDialog != null && toolMoreDialog!!.isShow()) {
                            toolMoreDialog!!.dismiss()
                        }
                    }
                } else {
                    // Leaving sync hides the tag and toasts unless released or the change asked
                    // for no toast.
                    if (isSyncOpen) {
                        isSyncOpen = false
                        gnet_syn_tag.visibility = View.GONE
                        if (!hasReleased && syncStatusChange.showToast)
                            QsToast.show(this@InMeetingActivity, getString(R.string.gnet_sync_close))
                    }
                }
                // The market timer shows only with the bars hidden and no sync tag, so the two
                // never overlap.
                if (isBarShowing) {
                    gnet_market_timer.visibility = View.GONE
                } else {
                    gnet_market_timer.visibility =
                        if (gnet_syn_tag.visibility == View.VISIBLE)
                            View.GONE
                        else
                            View.VISIBLE
                }
            }
        })
        // data share mode change
        meetingControlViewModel.poolModeChange.observe(this, object : Observer<SyncModeChange?> {
            override fun onChanged(modeChange: SyncModeChange?) {
                // no pool mode toast in cloud meetings
                if (ConfigService.isCloud()) { //is cloud
                    LogUtil.i(TAG, "pool mode change dont toast when is cloud")
                    return
                }
                // A move from data mode to free mode gets its own video-mode toast and stops here.
                if (modeChange!!.oldMode != null && modeChange.newMode != null && modeChange.oldMode!!.isDataMode() && modeChange.newMode!!.isFreeMode()) {
                    showToast(getString(R.string.gnet_pool_mode_change_to_video))
                    return
                }
                // Types 0 and 3 toast when not in sync mode and not released. Type 4 also needs an
                // old mode of a different type, so old 4 to new 4 toasts nothing.
                when (modeChange.newMode?.modeType) {
                    0//free share mode
                    -> if (!meetingControlViewModel.isSyncMode() && !hasReleased)
                        showToast(getString(R.string.gnet_pool_mode_change_to_free))
                    4//data share mode
                    ->
                        if (modeChange.oldMode != null
                            && modeChange.oldMode?.modeType != modeChange.newMode?.modeType
                            && !hasReleased
                            && !meetingControlViewModel.isSyncMode())
                            showToast(getString(R.string.gnet_pool_mode_change_to_data))
                    3//comprehensive sharing mode
                    -> if (!meetingControlViewModel.isSyncMode() && !hasReleased)
                        showToast(getString(R.string.gnet_pool_mode_change_to_overall))
                }
            }
        })
        // prompt for roll call initiated by the host
        meetingControlViewModel.rollCallData.observe(this, RollCallObserver(this))
        // roll call result
        meetingControlViewModel.rollCallResult.observe(this, object : Observer<Int?> {
            override fun onChanged(result: Int?) {
                // Each of 0, 1 and 2 closes the roll call dialog; only 0 and 1 toast.
                if (result == 0) {
                    //roll confirm success
                    rollCallDialog?.dismiss()
                    showToast(getString(R.string.gnet_meeting_roll_call_success))
                } else if (result == 1) {
                    //roll confirm fail
                    rollCallDialog?.dismiss()
                    showToast(getString(R.string.gnet_meeting_roll_call_failed))
                } else if (result == 2) {
                    //roll confirm overtime
                    rollCallDialog?.dismiss()
                }
            }

        })
        // prompt for all been muted
        meetingControlViewModel.muteAllChanged.observe(this, object : Observer<Boolean?> {
            override fun onChanged(bMute: Boolean?) {
                // Host or main speaker get the plain hint. Others learn whether they can unmute
                // themselves. Every toast is gated by isShowMuteTip, and the customer-service
                // entry is recomputed afterwards.
                if (bMute!!) {
                    if (ConfigService.isSelfMainSpeaker() || ConfigService.isSelfMaster()) {
                        //The main speaker or the host gets the plain all-muted hint
                        if (meetingControlViewModel.isShowMuteTip())
                            showToast(R.string.gnet_meeting_all_muted_hint)
                    } else {
                        //others have two prompts
                        //if can unmute self
                        if (meetingControlViewModel.canUnMuteBySelf()) {
                            if (meetingControlViewModel.isShowMuteTip()) {
                                showToast(getString(R.string.gnet_mute_and_can_unmute))
                            }
                        } else {
                            if (meetingControlViewModel.isShowMuteTip()) {
                                showToast(getString(R.string.gnet_master_control_handup_tip))
                            }
                        }
                    }
                } else {
                    if (meetingControlViewModel.isShowMuteTip())
                        showToast(getString(R.string.gnet_meeting_all_unmuted_hint))
                }
                checkAllMuteStatus()
            }
        })

        /**
         * Live Stream status
         */
        meetingControlViewModel.liveStatusResult.observeForever(liveStatusObserver)
        meetingControlViewModel.liveDurationResult.observeForever(liveDurationObserver)
        meetingControlViewModel.liveStarterResult.observeForever(liveStarterObserver)

        handUpViewModel.handUpStateData.observe(this, object : Observer<Int?> {
            override fun onChanged(status: Int?) {
                // 0 shows the idle icon and 1 the pending icon. 2 toasts through
                // showInviteSpeakingTip, so only when video is on or not allowed. 3 forces the
                // voice tip with the hand-up-disabled text.
                if (status == 0) {//Initialization status
                    gnet_meeting_bar_handup.setImageResource(R.drawable.gnet_ic_handup)
                } else if (status == 1) {
                    gnet_meeting_bar_handup.setImageResource(R.drawable.gnet_ic_handup_ing)
                } else if (status == 2) {
                    //hand upsuccess,tips toast
                    showInviteSpeakingTip(getString(R.string.gnet_meeting_handup_succ))
                } else if (status == 3) {
                    showOpenVoiceTip(true, getString(R.string.gnet_meeting_handup_disable))
                }
            }
        })
        handUpViewModel.handUpCountData.observe(this, object : Observer<HandUpCount> {
            override fun onChanged(it: HandUpCount) {
                //show the count of raised hands that are not speaking
                if (it.total - it.speaking > 0) {
                    // The badge counts raised hands that are not speaking: total 5 with 2 speaking
                    // shows 3. Zero or less hides it.
                    gnet_handup_red_dot.visibility = View.VISIBLE
                    gnet_handup_red_dot.text = "${it.total - it.speaking}"
                } else {
                    gnet_handup_red_dot.visibility = View.GONE
                }
            }

        })

        /** pstn event handle */
        meetingControlViewModel.pstnResult.observe(this, object : Observer<PstnResult> {
            override fun onChanged(it: PstnResult) {
                // 0 opens the dial screen for a result. 1 dials the given number. 2 opens the
                // exchange menu as a first join, not a phone change. 3 opens the call-in menu.
                when (it.type) {
                    0 -> {
                        startActivityForResult(Intent(this@InMeetingActivity, CallActivity::class.java), callReqCode)
                    }
                    1 -> {
                        phoneNum = it.phoneNum
                        phoneNum?.let { number -> showCallPhoneDialog(number) }
                    }
                    2 -> {
                        showExchangePhoneMenu(false)
                    }
                    3 -> {
                         showCallInMenu()
                    }
                }
            }

        })

        /**
         * headset callback
         */
        meetingControlViewModel.headChange.observe(this, object : Observer<HeadSetData> {
            override fun onChanged(headSetData: HeadSetData) {
                // show head set tips
                if (meetingControlViewModel.showHeadOnTip(headSetData.isConnect)) {//outgoing cannot prompt the headphone tip
                    // Only a connected headset toasts, and only when the view model allows the
                    // tip.
                    if (headSetData.isConnect) {
                        showToast(getString(R.string.gnet_phone_connected, headSetData.name))
                    }
                }
            }

        })

        meetingControlViewModel.whiteboardStatus.observeForever(whiteboardStatusObserver)
        /**
         * pool share instance open status
         */
        meetingControlViewModel.commentOpenResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isOpen: Boolean?) {
                // The PoolSyncService is created by reflection on first use in the shared
                // ServiceManager map, then syncs the master pool into the container.
                if (ServiceManager.serviceMap[PoolSyncService::class.java] == null)
                    ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                (ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService).syncMasterPool(poolContainer)
            }

        })
        /**
         * the change of other user operate
         */
        meetingControlViewModel.userOperateResult.observe(this, object : Observer<UserOperateResult> {
            override fun onChanged(it: UserOperateResult) {
                // -1 hides the line, 0 shows who left and 1 shows who joined; other values leave
                // it unchanged.
                when (it.type) {
                    -1 -> gnet_user_operate_text.visibility = View.GONE
                    0 -> {
                        gnet_user_operate_text.text = getString(R.string.gnet_meeting_who_leave_meeting, it.username)
                        gnet_user_operate_text.visibility = View.VISIBLE
                    }
                    1 -> {
                        gnet_user_operate_text.text = getString(R.string.gnet_meeting_who_join_meeting, it.username)
                        gnet_user_operate_text.visibility = View.VISIBLE
                    }
                }
            }

        })
        /**
         * network warning, suggest changing the audio
         */
        meetingControlViewModel.networkWarning.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isWarning: Boolean?) {
                // The tip is queued; its beforeAction decides at run time whether it still
                // applies.
                showChangeAudioTip()
            }

        })
        /**
         * comment tool switch
         */
        meetingControlViewModel.commentControlResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isComment: Boolean?) {
                // Enabling shows the shrunk bar only if comments exist and the status is 2;
                // disabling tears the comment tools down.
                enableCommentTool(isComment!!)
            }

        })
        /**
         * watermark config callback
         */
        meetingControlViewModel.waterMarkControlResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isWater: Boolean?) {
                // The watermark flag is passed to the pool as is, null included.
                poolContainer.onWaterMarkChanged(isWater)
            }

        })
        /**
         * barrage config callback
         */
        meetingControlViewModel.barrageOpenResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isBarrage: Boolean?) {
                // Barrage on shows the chat room, passing bar visibility; off hides it. Replaying
                // the interaction callback applies the same barrage rule to the float button.
                if (isBarrage!!) {
                    mChatRoomLayout.show(isBarShowing)
                } else {
                    mChatRoomLayout.hide()
                }
                interactionCallback.onCurrentInteractionChanged(imgRes)
            }

        })

        with(ServiceManager) {
            // Creates the shared UserService by reflection if none exists yet, so the cast below
            // succeeds.
            if (serviceMap[UserService::class.java] == null) {
                serviceMap[UserService::class.java] = UserService::class.java.newInstance()
            }
        }
        val userService = ServiceManager.serviceMap[UserService::class.java] as UserService
        // The callback is registered on the shared UserService, which lives outside this
        // activity's lifecycle, so releaseResources removes it again.
        userService.addUserCallback(hostChangeCallback)
        /**
         * need to lobby
         */
        meetingControlViewModel.inWaitingRoomResult.observe(this, object : Observer<Boolean?> {
            override fun onChanged(inWaiting: Boolean?) {
                // Only true acts: the user is sent back to the waiting room.
                if (inWaiting!!) {
                    putBackIntoWaitingRoom()
                }
            }

        })

        LogUtil.i(TAG, "dataObserver() end")
    }

    /**
     * A forever observer, so release also runs while the activity is stopped; releaseResources
     * runs its body only once because of hasReleased.
     */
    private val meetingQuitBeforeObserver = object : Observer<Boolean?> {
        override fun onChanged(state: Boolean?) {
            LogUtil.i(TAG, "onBeforeMeetingQuit()")
            releaseResources()
        }
    }

    /**
     * Closes the share picker, updates the toolbar share state and resyncs the pool. A status of 3
     * after an own share brings the task to the front and clears isShareBySelf, so this happens
     * once per share.
     */
    private val shareControlObserver = object : Observer<Long?> {
        override fun onChanged(status: Long?) {
            if (shareSelectDialog != null && shareSelectDialog!!.isShow()) {
                shareSelectDialog!!.dismiss()
            }
            meeting_toolBar.setShareState(status!!)
            if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
            }
            val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
            sync.syncMasterPool(poolContainer)

            if (status == 3L && meetingControlViewModel.isShareBySelf) {
                //off-share,and need to brought into front
                bringActivityToFront()
                meetingControlViewModel.isShareBySelf = false
            }
        }
    }

    private val meetingStatusObserver = object : Observer<MeetingStatus?> {
        override fun onChanged(meetingStatus: MeetingStatus?) {
            if (meetingStatus != null) {
                // Disconnect shows the warning and disables drawing and paging unless quitting.
                // User or meeting errors release everything and show the error dialog with code
                // 100 or 200. Other states only log.
                when (meetingStatus) {
                    MeetingStatus.STATUS_DISCONNECTED -> {
                        LogUtil.w(TAG, "meetting statusChanged:DisConnect")
                        if (!isQuit) {
                            updateTipWarning(true)
                            poolContainer.drawAvailable("0")
                            poolContainer.enableFling(false)
                        }
                    }
                    MeetingStatus.STATUS_CONNECTED -> {
                        LogUtil.w(TAG, "meetting statusChanged:Connected")
                    }
                    MeetingStatus.STATUS_STARTED -> LogUtil.w(TAG, "meetting statusChanged:Started")
                    MeetingStatus.STATUS_STOPED -> LogUtil.w(TAG, "meetting statusChanged:Stoped")
                    MeetingStatus.STATUS_CONNECTING -> LogUtil.w(TAG, "meetting statusChanged:Connecting")
                    MeetingStatus.STATUS_USER_ERROR -> {
                        LogUtil.w(TAG, "meetting statusChanged:UserError")
                        releaseResources()
                        showMeetingErrorTip("100")
                    }
                    MeetingStatus.STATUS_MEETING_ERROR -> {
                        LogUtil.w(TAG, "meetting statusChanged:MeetingError")
                        releaseResources()
                        showMeetingErrorTip("200")
                    }
                    else -> {
                    }
                }
            }
        }

    }

    private val meetingReadyObserver = object : Observer<Boolean?> {
        override fun onChanged(isReady: Boolean?) {
            // Ready undoes the disconnect branch. It hides the warning, refreshes the toolbar,
            // re-enables drawing and reapplies the stored tool when the comment bar is expanded,
            // and turns paging back on.
            if (isReady!!) {
                tip_warning.visibility = View.GONE
                meetingControlViewModel.updateMeetingToolBarStatus()
                if(meetingControlViewModel.isHasComment() && commentToolBarStatus == 1) {
                    poolContainer.drawAvailable("1")
                    updateCommentTool(ConfigService.commentToolBean)
                }
                poolContainer.enableFling(true)
            }
        }
    }

    private val videoReadyObserver = object : Observer<Boolean?> {
        override fun onChanged(result: Boolean?) {
            // Only a true value triggers the auto-open check.
            if (result!!) {
                checkAutoOpenVideo()
            }
        }
    }
    private val userReadyObserver = object : Observer<Boolean?> {
        override fun onChanged(result: Boolean?) {
            // Any value, null included, triggers the auto-open check.
            checkAutoOpenVideo()
        }
    }

    private val liveStatusObserver = object : Observer<Pair<Long, Long>?> {
        override fun onChanged(statusData: Pair<Long, Long>?) {
            // Only the second value of the pair, the live status, is used.
            if (statusData != null) {
                updateLiveStatus(statusData.second)
                if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                    ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                }
                val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
                sync.syncMasterPool(poolContainer)
            }
        }

    }
    private val liveDurationObserver = object : Observer<Long?> {
        override fun onChanged(duration: Long?) {
            // A null duration is ignored.
            if (duration != null) {
                updateLiveDuration(duration)
            }
        }

    }
    private val liveStarterObserver = object : Observer<Boolean?> {
        override fun onChanged(isStart: Boolean?) {
            // Any non-null value resyncs the master pool.
            if (isStart != null) {
                if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
                    ServiceManager.serviceMap[PoolSyncService::class.java] = PoolSyncService::class.java.newInstance()
                }
                val sync = ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
                sync.syncMasterPool(poolContainer)
            }
        }

    }

    private val whiteboardStatusObserver = object : Observer<Boolean?> {
        override fun onChanged(isShared: Boolean?) {
            // Same teardown as after a page refresh, except that comments present always show the
            // shrunk bar, whatever the current status.
            if (!hasReleased) {
                if (!meetingControlViewModel.isHasComment()) {
                    updateCommentToolBarStatus(2)
                    commentToolDialog?.dismiss()
                    open_layout.visibility = View.GONE
                    shrink_layout.visibility = View.GONE
                }else{
                    showCommentShrink()
                }
            }
        }
    }

    private val hostChangeCallback = object : UserService.UserServiceCallBack {

        // updateLiveStatus waits 50 ms before touching views, so the layout set here holds only
        // until that coroutine applies its own host check. A non-host with local live enabled
        // pauses the live.
        override fun onHostChanged(oldHost: GNetUser?, newHost: GNetUser?) {
            super.onHostChanged(oldHost, newHost)
            updateLiveStatus(meetingControlViewModel.getLiveStatus())
            if (newHost?.userId == ConfigService.self?.userId) {
                //change host to me, show director mode
                meeting_toolBar.showLiveLayout(true)
            } else {
                meeting_toolBar.showLiveLayout(false)
                if (isLiveLocalEnable) {
                    meetingControlViewModel.pauseLive()
                }
            }
        }
    }

    inner class RobShareStatusObserver(activity: Activity) : Observer<Long?> {

        private val mWeakReference: WeakReference<Activity> = WeakReference(activity)

        /**
         * Holds the activity weakly and skips one that is destroyed or finishing.
         */
        override fun onChanged(statusData: Long?) {
            if (statusData != null) {
                val mActivity = mWeakReference.get()
                // Any code other than the three known results logs and returns without a dialog.
                if (mActivity != null && !mActivity.isDestroyed && !mActivity.isFinishing) {

                    val title: String
                    /*
                             * 0 robshare success
                             * 1 already shared
                             * 2 no shared
                             */
                    title = when {
                        // The value is the grab result. Any code other than the three constants
                        // logs and returns, so no dialog appears.
                        statusData.toInt() == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_SUCCESS -> getString(R.string.gnet_meeting_rob_share_success_title)
                        statusData.toInt() == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_ALREADY -> getString(R.string.gnet_meeting_rob_share_already_title)
                        statusData.toInt() == ICommand.IONG_MEETIOG_WITH_SHERING_ROB_SHARE_NONE -> getString(R.string.gnet_meeting_rob_share_no_title)
                        else -> {
                            LogUtil.w(TAG, "onShareGrabFail: unChecking")
                            return
                        }
                    }
                    // Single-button dialog: the title comes from the result and the hint text is
                    // the same for every result.
                    val config = QueryDialog.Config()
                    config.showTitle = true
                    config.title = title
                    config.message = getString(R.string.gnet_meeting_rob_share_hint)
                    config.positiveBtnStrResource = R.string.gnet_meeting_i_know
                    config.showCancelBtn = false
                    AlertDialog(this@InMeetingActivity, config, object : AlertDialog.Callback {

                        override fun onNegativeBtnClicked() {

                        }

                        // The only action stops desktop sharing, and only when this app is
                        // currently sharing.
                        override fun onPositiveBtnClicked() {
                            if (isRemoteShareApp()) {
                                meetingControlViewModel.stopShareDesktop()
                            }
                        }

                    })
                            .show()
                }
            }
        }
    }

    /**
     * Whether this app is the one sharing its screen right now (toolbar share state 2).
     */
    private fun isRemoteShareApp(): Boolean {
        return findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L
    }

    /**
     * A stateless singleton that only logs record time changes.
     */
    @MainThread
    object RecordTimeObserver : Observer<Long?> {

        override fun onChanged(recordTime: Long?) {
            LogUtil.i(TAG, "onMeetingRecordTimeChange($recordTime)")
        }
    }

    /**
     * 检查是否可以打开视频
     */
    private fun checkAutoOpenVideo() {
        if (isCameraOpen) {
            // Called from initData and from both ready observers. With auto-open requested and
            // allowed, video starts once the view model reports video ready; if it is not ready
            // yet, the call returns and the next one retries.
            if (ConfigService.canShareVideo()) {
                //允许自动打开视频
                if (meetingControlViewModel.isAutoStartVideo()) {
                    //判断视频缓存已经渲染成功
                    if (meetingControlViewModel.isVideoReady()) {
                        ConfigService.isCameraOn = true
                        meetingControlViewModel.startVideoShare()
                    }
                    return
                }
            }
            // Reached when sharing is not allowed or auto start is off; the preview is stopped
            // instead.
            meetingControlViewModel.stopVideoPreview()
        }
    }

    /**
     * On return to the foreground, checks that the meeting this screen shows still exists; a
     * meeting that ended while in the background closes the page.
     */
    private fun queryActiveMeeting(isBackground: Boolean) {
        if (!isBackground && !isQuit && !hasReleased && !TangInterface.isConferenceCreated) {
            LogUtil.i(TAG, "queryActiveMeeting(), conference is gone, close page")
            closePage()
        }
    }

    /**
     * Whether the app may draw over other apps, which the float window and the share controls need.
     */
    private fun checkOverlay(activity: Activity): Boolean {
        return meetingControlViewModel.checkFloatWindowPermission(activity)
    }

    private fun updateLiveStatus(liveStatus: Long) {
        // Each call launches on a new main scope. After a 50 ms wait it drops out if released in
        // the meantime.
        currentJob = MainScope().launch {
            delay(50L)
            if (hasReleased) {
                LogUtil.i("InMeeting", "updateLiveStatus(), has released")
                return@launch
            }
            val isRecording: Boolean = meetingControlViewModel.getRecordState()
            // 0 or 4 clears the toolbar live state, 5 shows a paused live with the timer stopped,
            // and 6 or 1 shows the live badge and queues the live record tip. For a non-host,
            // status 5 is shown as live first and then switched off by the final else below.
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
            // isLiveLocalEnable can the state become true.
            if (ConfigService.isLive() && ConfigService.isHost()) {
                findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(true)
                if (isLiveLocalEnable) {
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

    private fun updateLiveDuration(duration: Long) {
        // Only a host in a live meeting sees the duration; the local-enable flag goes to the
        // toolbar with it.
        if (ConfigService.isLive() && ConfigService.isHost()) {
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).showLiveLayout(true)
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).setLiveDuration(
                duration,
                isLiveLocalEnable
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
        if (!hasReleased) {
            // The owner-bound observers are removed only when stopped, inside a coroutine that
            // runs on a later main-loop pass. Everything below runs at once.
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
            // The forever-observers are not tied to this activity's lifecycle, so they are
            // removed one by one, whatever the lifecycle state.
            removeForeverObservers()
            // Set before the teardown steps, so observers that fire while the services are
            // stopping already skip their UI work.
            hasReleased = true
            stopService(Intent(this, KeepLiveService::class.java))
            // Cancels the pending live status update so it cannot touch views after release.
            currentJob?.cancel()
            meetingInfoDialog?.dismiss()
            meetingControlViewModel.hideStopShareFloatView()
            AppStateCallback.unRegisterListener(activityStateListener)
            ScreenObserver.release()
            // Disables toolbar touch, which every toolbar click handler checks before acting.
            findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE = false
            //正在共享桌面时停止共享
            if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                // A desktop share started by this user is stopped before leaving.
                meetingControlViewModel.stopShareDesktop()
            // Removing the posted comment runnables keeps them from touching views or the view
            // model after release.
            commentHandler.removeCallbacks(showCommentLoading)
            commentHandler.removeCallbacks(hideCommentLoading)
            commentHandler.removeCallbacks(hideCommentToast)
            hideBarJob?.cancel()
            poolContainer.release()
            tipsManager.release()
            //退会时停止发送预览视频
            if (ConfigService.isCameraOn) {
                // Outgoing preview video is stopped only when the camera flag is on.
                meetingControlViewModel.stopVideoPreview()
            }
            VoiceInspire.release()
        }
    }

    /**
     * Removes the observers registered with observeForever and the host callback on the shared
     * UserService; removeObservers(owner) does not reach them.
     */
    private fun removeForeverObservers() {
        // Called from both releaseResources and onDestroy; removing an observer that is no longer
        // attached does nothing in LiveData, so the second call is harmless.
        meetingControlViewModel.meetingQuitBefore.removeObserver(meetingQuitBeforeObserver)
        meetingControlViewModel.shareControlResult.removeObserver(shareControlObserver)
        meetingControlViewModel.meetingStatusChange.removeObserver(meetingStatusObserver)
        meetingControlViewModel.meetingReadyChange.removeObserver(meetingReadyObserver)
        meetingControlViewModel.videoReadyChange.removeObserver(videoReadyObserver)
        meetingControlViewModel.userReadyResult.removeObserver(userReadyObserver)
        meetingControlViewModel.liveStatusResult.removeObserver(liveStatusObserver)
        meetingControlViewModel.liveDurationResult.removeObserver(liveDurationObserver)
        meetingControlViewModel.liveStarterResult.removeObserver(liveStarterObserver)
        meetingControlViewModel.whiteboardStatus.removeObserver(whiteboardStatusObserver)
        (ServiceManager.serviceMap[UserService::class.java] as? UserService)?.removeUserCallback(hostChangeCallback)
    }

    private fun showCommentShrink() {
        // Sets status 0, the shrunk state, which also disables drawing through
        // updateCommentToolBarStatus, and shows the shrink layout. Its position is computed on the
        // next layout pass, once its size is known.
        if (ConfigService.canDrawComment()) {
            if (meetingControlViewModel.isHasComment()) {
                updateCommentToolBarStatus(0)
                findViewById<DragLayout>(R.id.open_layout).visibility = View.GONE
                findViewById<DragLayout>(R.id.shrink_layout).visibility = View.VISIBLE
                val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var x: Int
                        var y: Int
                        // Landscape puts the right edge 40dp from the window's right and the
                        // bottom edge 38dp above the window's bottom.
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
                            // Portrait aligns the right edge with a centered 345dp column, 110dp
                            // above the bottom. At density 3 on a 1080 px window: (1080 - 1035) /
                            // 2 + 1035 = 1057, minus the layout width.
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
                        // The listener removes itself, so the position is set once per call and
                        // later drags are not undone.
                        findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                }
                // Adding the listener in a post makes it catch the layout pass that follows the
                // visibility change.
                findViewById<DragLayout>(R.id.shrink_layout).post(object : Runnable {
                    override fun run() {
                        findViewById<DragLayout>(R.id.shrink_layout).viewTreeObserver.addOnGlobalLayoutListener(
                            listener
                        )
                    }
                })
                // Showing the comment bar also re-arms the bar auto-hide.
                delayHideBar()
            }
        }
    }

    fun requestDesktopShot() {
        // The overlay permission comes first, since a share floats a stop control; without it the
        // dialog leads to the permission request. With it, a fraud warning confirmation precedes
        // the system capture prompt when fraudInfo asks for it.
        if (meetingControlViewModel.checkFloatWindowPermission(this)) {
            val fraudInfo = meetingControlViewModel.fraudInfo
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
                // The capture result returns in onActivityResult under recorderReqCode.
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

    fun minimize() {
        // A running own share floats its stop control too.
        if (findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 2L
            && Build.VERSION.SDK_INT >= 21
        ) {
            floatDesktop()
        }
        meetingControlViewModel.showFloatView(TangSdkApp.appContext, object : IFloatWindowCallback {
            override fun viewClick(context: Context?) {
                val intent = Intent(context, InMeetingActivity::class.java)
                // Tapping the float reopens this activity with NEW_TASK and CLEAR_TOP and removes
                // both float views.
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
        // The pool releases for minimize and the status becomes MIN before finishing; onCreate
        // sets it back to NORMAL when the activity returns.
        poolContainer.release4Minimize()
        meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.MIN)
        finish()
    }

    private fun floatDesktop() {
        // Tapping this float returns to the meeting and stops the desktop share that is still
        // running.
        meetingControlViewModel.showShareStopView(TangSdkApp.appContext, object : IFloatWindowCallback {
            override fun viewClick(context: Context?) {
                val intent = Intent(context, InMeetingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context?.startActivity(intent)

                LogUtil.d("InMeeting", "stop share resume to meetting")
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
        // When minimized, the waiting room is launched, any own share and both floats are stopped,
        // and this activity finishes.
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
            // Otherwise hasReleased is set first, so onDestroy does not exit the meeting. The pool
            // is released for the waiting room and the status becomes MIN, so onDestroy also skips
            // restoring the sound source.
            hasReleased = true
            poolContainer.release4WaitingRoom()
            meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.MIN)
            WaitingRoomActivity.launch(this, true)
            finish()
        }
    }

    fun selectMeetingVoice(isFirst: Boolean) {
        isFirstSelectVoice = isFirst
        // Auto-connect VOIP joins immediately and skips every dialog.
        if (meetingControlViewModel.isAutoConnectVoipVoice()) {
            meetingControlViewModel.enterMeetingWithVoip()
            return
        }

        // With both VOIP and PSTN, the first choice joins VOIP at once and later choices open the
        // full chooser.
        if (meetingControlViewModel.isShowVoip()) {
            if (meetingControlViewModel.isShowPstn()) {
                if (isFirstSelectVoice) {
                    meetingControlViewModel.enterMeetingWithVoip()
                } else {
                    val config = VoiceChoiceDialog.Config().apply {
                        showNoSelect = false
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

        // Reached only when both are not offered together: VOIP alone joins VOIP, PSTN alone opens
        // a chooser without a VOIP option, and neither does nothing.
        if (meetingControlViewModel.isShowVoip()) {
            meetingControlViewModel.enterMeetingWithVoip()
        }

        if (meetingControlViewModel.isShowPstn()) {
            val config = VoiceChoiceDialog.Config().apply {
                showNoSelect = false
                showVoip = false
            }
            GNetPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(false)
                .hasShadowBg(true)
                .asCustom(VoiceChoiceDialog(this, config, this))
                .show()
        }
    }

    fun showOpenVideoTip() {
        tipsManager.addAction(object : ShowTipAction(
            this,
            ShowTipAction.TIP_TYPE.VIDEO
        ) {
            // Checked when the action runs, not when it is queued: video must be allowed and still
            // off.
            override fun beforeAction(): Boolean {
                return ConfigService.canShareVideo() && !meetingControlViewModel.userVideoStatus
            }

            // Shows the bars, re-arms the auto-hide, marks the video tip as shown and points the
            // arrow at the video button, or at (0,0) if its position is unknown. The view is
            // returned so beforeEnd can remove it.
            override fun action(): Any? {
                if (context != null) {
                    if (!isBarShowing) {
                        showBar()
                    }
                    delayHideBar()
                    ConfigService.setHasShowVideoTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val videoBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).getVideoBtnPosition()
                    arrowTip?.updateArrowAnchor(videoBtnPosition ?: Point(0, 0))
                    arrowTip?.setTipText(getString(R.string.gnet_meeting_open_video_tip))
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

    private fun enableCommentTool(isEnable: Boolean) {
        if (isEnable) {
            // Enabling only shows the shrunk bar when comments exist and the status is 2;
            // disabling sets status 2, closes the dialog and hides both layouts.
            if (meetingControlViewModel.isHasComment() && commentToolBarStatus == 2) {
                showCommentShrink()
            }
        } else {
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
            ShowTipAction.TIP_TYPE.CHANGE_AUDIO
        ) {
            // Applies only on VOIP audio with PSTN available; the arrow then points at the more
            // button.
            override fun beforeAction(): Boolean {
                val isVoip: Boolean = meetingControlViewModel.isAudioVoip()
                val hasPstn: Boolean = meetingControlViewModel.isShowPstn()
                LogUtil.i("InMeeting", "showChangeAudioTip(), isAudioVoip:$isVoip, hasPstn:$hasPstn")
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
                    val moreBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).getMoreBtnPosition()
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

    fun showOpenShareTip(force: Boolean = false) {
        // Returns early once shown unless forced. beforeAction checks again when the action runs,
        // since the tip may wait in the queue behind others.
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
                    ConfigService.setHasShowShareTip()
                    arrowTip = GNetArrowTip(context)
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(arrowTip, arrowTip?.provideLayoutParam())
                    val shareBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).getShareBtnPosition()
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

    fun showOpenVoiceTip(force: Boolean = false, openVoiceTip: String? = null) {
        // Same pattern as the share tip. A forced call from the voice or hand-up handlers bypasses
        // the shown-before flag.
        if (!force && ConfigService.hasShowVoiceTip()) {
            return
        }
        tipsManager.addAction(object : ShowTipAction(this@InMeetingActivity, ShowTipAction.TIP_TYPE.AUDIO) {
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
                    val audioBtnPosition = findViewById<MeetingToolBar>(R.id.meeting_toolBar).getVoiceBtnPosition()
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

    /**
     * VOIP always enters with VOIP. PSTN enters by phone only on the first choice; later it opens
     * the exchange-phone menu.
     */
    override fun voiceType(type: PreferredVoiceType) {
        // Any other voice type does nothing.
        when (type) {
            PreferredVoiceType.VOIP -> meetingControlViewModel.enterMeetingWithVoip()
            PreferredVoiceType.PSTN -> {
                if (isFirstSelectVoice) {
                    meetingControlViewModel.enterMeetingWithPstn()
                } else {
                    showExchangePhoneMenu(true)
                }
            }
            else -> {}
        }
    }

    override fun showVoiceTip(isShow: Boolean) {
        // Only a true value queues the voice tip, which still applies its own shown-before check.
        if (isShow) {
            showOpenVoiceTip()
        }
    }

    private fun showCallPhoneDialog(phoneNum: String) {
        // Dials before the dialog exists, so the call starts even if showing the dialog fails.
        meetingControlViewModel.call(phoneNum)
        // 获取会议信息
        val meetingReq = meetingControlViewModel.meetingReq
        callPhoneDialog = CallPhoneDialog(this, phoneNum,
                meetingReq?.name, meetingReq?.iconUrl,
                object : CallPhoneDialog.OnCancelCallBack {
                    // Cancelling hangs up. During a phone change it just closes the dialog; on a
                    // first phone join it marks quit and exits the meeting.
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
        // Cannot be closed with back or an outside tap, so the cancel button is the only way out.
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
        // Single-entry menu; position 0 runs the share check.
        shareSelectDialog = BottomListDialog(this, mutableListOf(getString(R.string.gnet_meeting_share_desktop)))
        shareSelectDialog?.menuChoseCallBack = object : BottomListDialog.MenuChoseCallBack {
            override fun onMenuChose(menu: String, layoutPosition: Int) {
                when (layoutPosition) {
                    0 -> {
                        val bean = meetingControlViewModel.checkShare()
                        LogUtil.d("InMeeting", "checkShare" + bean.checkShare + " oldUserId=" + bean.oldUserId)
                        // 0 with a named current sharer asks whether to replace them. 0 without a
                        // name, or any value other than 1, goes straight to the capture request. 1
                        // only logs.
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

        }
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
        // Confirming replaces the current sharer by starting this user's capture request; cancel
        // does nothing.
        val view = GNetPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("",
                getString(R.string.gnet_share_current_has, userName), getString(R.string.gnet_dialog_cancel),
                getString(R.string.gnet_share_replace), object : OnConfirmListener {
            override fun onConfirm() {
                requestDesktopShot()
            }
        }, null, false)
        view?.show()
    }

    fun showErrorTipDialog() {
        // Acknowledge-only dialog that back or an outside tap cannot close.
        val view = GNetPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("",
                getString(R.string.gnet_error_tip_share_error), "",
                getString(R.string.gnet_alert_dialog_sure), ErrorTipConfirmListener(), null, true)
        view?.show()
    }

    /**
     * 更新网络提示
     */
    private fun updateTipWarning(isReconnecting: Boolean) {
        // Always shows the connecting text; meetingReadyObserver hides it again.
        findViewById<TextView>(R.id.tip_warning).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tip_warning).text = getString(R.string.gnet_meeting_network_connecting)
    }

    /**
     *    显示退出会议弹窗
     */
    private fun showExitDialog() {
        // The exit button only sets flags; the real work runs in dismissWith after the dialog
        // closes.
        val exitDialogConfig = meetingControlViewModel.exitDialogConfig
        val exitMeetingDialogListener = object : ExitMeetingDialog.OnClickListener {
            override fun onCancelBtnClicked() {
            }

            override fun onExitBtnClicked(checked: Boolean) {
                LogUtil.i("InMeeting", "onExitBtnClicked()")
                isQuit = true
                meetingControlViewModel.setMeetingQuit(true)
                if (checked) {
                    isEndMeeting = true
                }
            }
        }
        // Live meetings with live enabled get the living variant, which also receives both live
        // flags.
        val basePopupView = if (ConfigService.isLive() && isLiveEnable) {
            ExitLivingDialog(this, exitDialogConfig,
                    exitMeetingDialogListener, isLiveEnable, isLiveLocalEnable)
        } else {
            ExitMeetingDialog(this, exitDialogConfig,
                    exitMeetingDialogListener)
        }
        // Quitting with the box ticked ends the meeting and stops a live. Unticked, a local live
        // is paused and the user exits. Both clear interaction status. Closing without exit hides
        // the status bar again.
        basePopupView.dismissWith {
            if (isQuit) {
                if (isEndMeeting) {
                    meetingControlViewModel.endMeeting()
                    if (ConfigService.isLive()) {
                        meetingControlViewModel.stopLive()
                    }
                } else {
                    if (isLiveLocalEnable) {
                        meetingControlViewModel.pauseLive()
                    }
                    meetingControlViewModel.exitMeeting()
                    LogUtil.i("InMeeting", "start user id: ${meetingControlViewModel.getStartLiveUserId()}")
                    LogUtil.i("InMeeting", "current user id: ${ConfigService.self?.userId}")
                }
                InteractionHelper.clearAllStatus()
            } else {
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
    fun showMeetingInfoDialog() {
        // Kept in a field so releaseResources can dismiss it.
        meetingInfoDialog = MeetingInfoDialog(this, MeetingInfoDialogListener(this))
        GNetPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .hasStatusBar(true)
                .hasShadowBg(true)
                .isClickThrough(false)
                .asCustom(meetingInfoDialog)
                .show()
    }

    private fun initAnimations() {
        // The add order fixes the indexes that showBar, hideBar and the listener rely on.
        animators.add(initAnimator(mTopBar, "alpha", 1f, 0f))
        animators.add(initAnimator(mBottomBar, "alpha", 1f, 0f))
        animators.add(initAnimator(mTopBar, "alpha", 0f, 1f))
        animators.add(initAnimator(mBottomBar, "alpha", 0f, 1f))
        // Tip and warning slide up by 48dp with the bars and back down when they return.
        animators.add(initAnimator(mCsTipbar, "translationY", 0f, DensityUtils.dp2px(this, -48f).toFloat()))
        animators.add(initAnimator(mCsTipbar, "translationY", DensityUtils.dp2px(this, -48f).toFloat(), 0f))
        animators.add(initAnimator(findViewById<TextView>(R.id.tip_warning), "translationY", 0f, DensityUtils.dp2px(this, -48f).toFloat()))
        animators.add(initAnimator(findViewById<TextView>(R.id.tip_warning), "translationY", DensityUtils.dp2px(this, -48f).toFloat(), 0f))

        // Attached only to animators 0 and 2, the top bar fades, which stand for the whole hide or
        // show.
        val animationListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Fade-out start hides a shrunk comment bar. Fade-in start shows it again and
                // moves both bars back into place before they become visible.
                if (animation == animators[0]) {
                    if (commentToolBarStatus == 0) {
                        findViewById<DragLayout>(R.id.shrink_layout).visibility = View.GONE
                    }
                } else if (animation == animators[2]) {
                    if (commentToolBarStatus == 0) {
                        findViewById<DragLayout>(R.id.shrink_layout).visibility = View.VISIBLE
                    }
                    mTopBar.translationY = 0f
                    mBottomBar.translationY = 0f
                }
            }

            // isBarShowing flips only when an animation ends. Moving the faded bars off screen
            // keeps the transparent bars from staying over the pool.
            override fun onAnimationEnd(animation: Animator) {
                if (animation == animators[0]) {
                    isBarShowing = false
                    mTopBar.translationY = -barHeight.toFloat()
                    mBottomBar.translationY = bottomBarHeight.toFloat()
                } else if (animation == animators[2]) {
                    isBarShowing = true
                }
            }
        }
        animators[0].addListener(animationListener)
        animators[2].addListener(animationListener)
    }

    private fun initAnimator(target: View, propertyName: String, vararg values: Float): ObjectAnimator {
        // Every bar animation lasts 200 ms.
        return ObjectAnimator.ofFloat(target, propertyName, *values).apply {
            duration = 200
        }
    }

    private fun toggleBar() {
        // Showing also re-arms the auto-hide; hiding cancels it inside hideBar.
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

    fun delayHideBar() {
        // Runs on this activity as a coroutine scope. Each call restarts the countdown, so the
        // bars hide five seconds after the last interaction.
        hideBarJob?.cancel()
        hideBarJob = launch {
            delay(5_000)
            hideBar()
        }
    }

    fun showBar() {
        // The bars stay hidden while the comment bar is expanded, and a show already in progress
        // is not restarted.
        if (commentToolBarStatus == 1) return
        if (animators[2].isRunning) return
        hideBarJob?.cancel()
        animators[2].start()
        animators[3].start()
        // Besides the bar fades, 5 and 7 slide the customer-service tip and the warning back down.
        animators[5].start()
        animators[7].start()
        delayHideBar()
        onBarVisibleChanged(true)
    }

    fun hideBar() {
        // Skips when either fade is running, so a show or hide finishes before the next one
        // starts.
        if (animators[0].isRunning) return
        if (animators[2].isRunning) return
        hideBarJob?.cancel()
        animators[0].start()
        animators[1].start()
        animators[4].start()
        animators[6].start()
        // Hiding removes any tip arrow and clears the queue, since tips point at buttons that are
        // about to disappear.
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

    /**
     * Any status bar update request from the base class shows the status bar.
     */
    override fun updateStatusBar() {
        showStatusBar()
    }

    private fun onBarVisibleChanged(isShow: Boolean) {
        // When the bars show, the rotate button follows needShowZoomBtn, the badges, sync tag,
        // timer and chat room hide, the status bar shows and the float button rises.
        if (isShow) {
            if (needShowZoomBtn) {
                mRotateBtn.visibility = View.VISIBLE
            } else {
                mRotateBtn.visibility = View.GONE
            }
            findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).hide()
            findViewById<View>(R.id.gnet_syn_tag).visibility = View.GONE
            findViewById<View>(R.id.gnet_market_timer).visibility = View.GONE
            if (ConfigService.isBarrageOn || mChatRoomLayout.visibility == View.VISIBLE) {
                mChatRoomLayout.visibility = View.GONE
            }
            showStatusBar()
            riseFloatInteraction()

        } else {
            // When hidden, barrage reappears if on and the status bar hides unless the user list
            // is open.
            if (ConfigService.isBarrageOn) {
                mChatRoomLayout.visibility = View.VISIBLE
            }

            if (!userListFragment.isUserListShowing()) {
                hideStatusBar()
            }

            // Badges show only when not disconnecting or quitting. A recording shows the live-form
            // badge if live is enabled; otherwise a live meeting with live enabled shows the live
            // badge.
            if (!meetingControlViewModel.isDisconnecting() && !isQuit) {
                if (meetingControlViewModel.getRecordState()) {
                    findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).show(isLiveEnable)
                    if (isLiveEnable) {
                        showLiveRecordTip()
                    }
                } else if (ConfigService.isLive() && isLiveEnable) {
                    findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).show(true)
                    showLiveRecordTip()
                }

                // Sync mode shows the sync tag instead of the market timer, so only one of them is
                // visible.
                if (meetingControlViewModel.isSyncMode()) {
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
        // Shown stores 2 and hidden stores 1.
        meetingToolBarStatus = if (isShow) 2 else 1
        poolContainer.onMeetingBarVisibleChanged(isShow)
    }

    @JvmOverloads
    private fun riseFloatInteraction(isPortrait: Boolean = poolContainer.isPortrait) {
        // In landscape the bottom margin is set to 24dp at once. The default argument reads the
        // pool's orientation at each call, and @JvmOverloads gives Java callers a no-argument
        // form.
        if (!isPortrait) {
            val margin = DisplayHelper.dp2px(this, 24)
            findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(leftMargin, 0, 0, margin)
            }
            return
        }

        // In portrait the bottom margin animates from 24dp to 90dp over 350 ms, lifting the button
        // while the bars show.
        floatInteractionAnimation?.cancel()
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
        // Mirror of the rise: landscape sets 24dp at once and portrait animates from 90dp back to
        // 24dp.
        if (!isPortrait) {
            val margin = DisplayHelper.dp2px(this, 24)
            findViewById<FrameLayout>(R.id.float_interaction).updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(leftMargin, 0, 0, margin)
            }
            return
        }

        floatInteractionAnimation?.cancel()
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
        // Queues the live-record tip unless the id stored under Live_Meeting_Id already matches
        // this conference's id. The action receives the key and the current id.
        val liveRecordMeetingId = DataStore.get("Live_Meeting_Id") as String?
        val liveMeetingId = ConfigService.cmdline?.confId ?: ""
        if (liveRecordMeetingId == "" || liveRecordMeetingId != liveMeetingId) {
            tipsManager.addAction(LiveRecordTipAction(this, "Live_Meeting_Id", liveMeetingId, this, ShowTipAction.TIP_TYPE.LIVE_RECORD))
        }
    }

    private fun showLiveTip() {
        // Removes a previous live tip that is still attached before building a new one.
        if (liveTip != null && findViewById<ConstraintLayout>(R.id.gnet_meeting_container).indexOfChild(liveTip) != -1) {
            findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(liveTip)
        }

        // Clearing the queue makes this tip run next instead of waiting behind others.
        tipsManager.clear()
        tipsManager.addAction(object : ShowTipAction(this, ShowTipAction.TIP_TYPE.LIVE_STATUS, 0L) {
            override fun beforeAction(): Boolean {
                return ConfigService.isLive() && isLiveEnable
            }

            override fun action(): Any? {
                val recordStatusView = findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)
                // The tip appears only while the record badge is visible; otherwise the action
                // returns null and beforeEnd removes nothing.
                return if (recordStatusView.visibility == View.VISIBLE && null != context) {
                    liveTip = GNetArrowTip(context).apply {
                        setTipGravity(Gravity.BOTTOM)
                        type = 5
                    }
                    var liveTipText = getString(R.string.gnet_live_status_tip,
                            getLiveUserName(meetingControlViewModel.getLiveUser().userName))
                    findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(
                            liveTip,
                            liveTip?.provideLiveParam(liveTipText)
                    )
                    val point = recordStatusView.getLivePosition()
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
                if (result == null || result !is GNetArrowTip) {
                    return
                }
                findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(result)
            }
        })
    }

    /**
     * Names over 10 characters keep the first five and last five around "...", so "abcdefghijkl"
     * (12) becomes "abcde...hijkl". Null gives an empty name.
     */
    private fun getLiveUserName(name1: String?): String {
        if (name1 == null) {
            return ""
        }
        var name = name1
        if (name.length > 10) {
            val length = name.length
            name = "${name.substring(0, 5)}...${name.substring(length-5, length)}"
        }
        return name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results act; a cancelled capture or dial screen does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == recorderReqCode) {
                if (data != null) {
                    // Share permission and the toolbar's disabled state are checked again when the
                    // result arrives, since they may have changed while the system prompt was
                    // open.
                    if (!ConfigService.canShareDesktop() || findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE == 1L) {
                        val msg = getString(R.string.gnet_big_conf_alert_msg2)
                        showToast(msg)
                        return
                    }

                    // Builds a type 1 share from the granted projection, starts it, floats the
                    // stop control and sends the task to the background.
                    val mediaProjection = mediaProjectionManager?.getMediaProjection(resultCode, data)
                    var param = DesktopShareParam.Builder()
                            .context(this)
                            .type(1)
                            .mediaProjection(mediaProjection)
                            .build()
                    meetingControlViewModel.startShareDesktop(param)
                    floatDesktop()
                    moveTaskToBack(true)
                }
            } else if (requestCode == callReqCode) {
                // The dialed number is cleaned before dialing: "(010) 1234#5" becomes "0101234-5".
                if (data != null && data.hasExtra("PhoneNum")) {
                    phoneNum = data.getStringExtra("PhoneNum")
                    phoneNum?.let {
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
        // A shrunk or expanded comment bar is repositioned and the share picker closes.
        // showCommentShrink sets status 0, so an expanded bar collapses on rotation.
        if (commentToolBarStatus == 0 || commentToolBarStatus == 1) {
            shareSelectDialog?.dismiss()
            showCommentShrink()
        }
        updateBottomBar(newConfig)
        updateBehaviorHeight()
        // Bar widths and the float button margin follow the new orientation.
        updateFloatInteraction(newConfig)
    }

    private fun updateBottomBar(newConfig: Configuration) {
        // Landscape bases the widths on DisplayHelper's screen height, portrait on its screen
        // width. Tip and warning are 20dp narrower, the bottom bar 10dp; a 1080 px basis at
        // density 3 gives 1020 and 1050 px.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val screenHeight = DisplayHelper.getScreenHeight(this)
            mCsTipbar.layoutParams.width = screenHeight - DensityUtils.dp2px(this, 20f)

            findViewById<TextView>(R.id.tip_warning).layoutParams.width = screenHeight - DensityUtils.dp2px(this, 20f)
            findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).layoutParams.width = screenHeight - DensityUtils.dp2px(this, 10f)
        } else {
            mCsTipbar.layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 20f)
            findViewById<TextView>(R.id.tip_warning).layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 20f)
            findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).layoutParams.width = DisplayHelper.getScreenWidth(this) - DensityUtils.dp2px(this, 10f)
        }
        // Requests a layout so the new bottom bar width applies.
        findViewById<ConstraintLayout>(R.id.gnet_meeting_bar_bottom).requestLayout()
    }

    private fun updateFloatInteraction(newConfig: Configuration) {
        // Landscape always drops the float button; portrait raises it only while the bars show.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dropFloatInteraction(false)
        } else {
            if (isBarShowing) {
                riseFloatInteraction(true)
            } else {
                dropFloatInteraction(true)
            }
        }
    }

    override fun onBackPressed() {
        // The exit dialog opens only when the fragment's onBackPressed returns true. super is not
        // called, so back never finishes this activity directly.
        if (userListFragment.onBackPressed()) {
            showExitDialog()
        }
    }

    /**
     * 设置屏幕方向
     */
    private fun changeOrientation(orientation: Int) {
        // Setting requestedOrientation asks the system to rotate to the given mode.
        requestedOrientation = orientation
        val configuration = resources.configuration
    }

    private fun updateRotateBtn(isShowRotate: Boolean) {
        // Remembered so the button returns with the bars after they were hidden.
        needShowZoomBtn = isShowRotate
        if (isShowRotate) {
            mRotateBtn.visibility = View.VISIBLE
        } else {
            mRotateBtn.visibility = View.GONE
        }
    }

    private fun showMeetingEndTip(tipString: String) {
        val confirmPopupView = GNetPopup.Builder(this)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(getString(R.string.gnet_prompt), tipString, "",
                        getString(R.string.gnet_dialog_sure), {
                    meetingControlViewModel.exitMeeting()
                }, null, true)
        confirmPopupView?.show()
    }


    private fun showMeetingErrorTip(tipString: String) {
        // Quit is marked at once, before the user confirms, so the view model already treats the
        // meeting as leaving.
        meetingControlViewModel.setMeetingQuit(true)
        val confirmPopupView = GNetPopup.Builder(this)
                .hasStatusBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(
                        getString(R.string.gnet_prompt), String.format(getString(R.string.gnet_error_tip_server_common_error), tipString).toString(), "",
                        getString(R.string.gnet_dialog_sure), {
                    // The guard keeps a repeated confirm from calling exitMeeting twice.
                    if (!isLeavingMeeting) {
                        isLeavingMeeting = true
                        meetingControlViewModel.exitMeeting()
                    }
                }, null, true)
        confirmPopupView?.show()
    }


    /**
     * 电话呼入时显示呼叫菜单
     */
    private fun showCallInMenu() {
        val callPhoneNum = meetingControlViewModel.getCallInPhoneNum()
        // Single entry showing the call-in number; picking it dials that number. An empty number
        // shows no menu.
        if (callPhoneNum.isNotEmpty()) {
            val menus = mutableListOf<String>()
            menus.add(getString(R.string.gnet_calling) + " " + callPhoneNum)
            val menu = BottomListDialog(this, menus)
            menu.menuChoseCallBack = object : BottomListDialog.MenuChoseCallBack {
                override fun onMenuChose(menu: String, layoutPosition: Int) {
                    showCallPhoneDialog(callPhoneNum)
                }
            }
            GNetPopup.Builder(this@InMeetingActivity)
                    .hasStatusBar(false)
                    .hasShadowBg(true)
                    .asCustom(menu).show()
        }
    }

    /**
     * 显示切换电话菜单
     */
    fun showExchangePhoneMenu(isPstnChange: Boolean) {
        // Call-in meetings go to the call-in menu, and meetings without PSTN support return
        // without a menu.
        if (meetingControlViewModel.isPSTNCallIn) {
            showCallInMenu()
            return
        }

        if (!meetingControlViewModel.isSupportPstn(this)) {
            return
        }

        // Stored for the call result and the cancel path, which close the dialog on a phone change
        // rather than exiting.
        this.isPstnChange = isPstnChange

        // Each history entry with a number becomes a row, and local entries are formatted with the
        // phone template. Empty history opens the dial screen directly.
        val historyList = meetingControlViewModel.phoneHistory
        if (historyList.isNotEmpty()) {
            val popupItems = mutableListOf<String>()
            for (info in historyList) {
                if (info.isLocal) {
                    info.phoneNum?.run {
                        popupItems.add(String.format(getString(R.string.gnet_meeting_phone), this))
                    }
                } else if (info.isRecent) {
                    info.phoneNum?.run {
                        popupItems.add(this)
                    }
                } else {
                    info.phoneNum?.run {
                        popupItems.add(this)
                    }
                }
            }
            val menu = BottomListDialog(this, popupItems)
            menu.menuChoseCallBack = object : BottomListDialog.MenuChoseCallBack {
                override fun onMenuChose(menu: String, layoutPosition: Int) {
                    // The last history position opens the dial screen; any other position dials
                    // that entry's number.
                    if (layoutPosition == historyList.size - 1) {
                        val intent = Intent(this@InMeetingActivity, CallActivity::class.java)
                        startActivityForResult(intent, callReqCode)
                    } else {
                        phoneNum = historyList[layoutPosition].phoneNum
                        phoneNum?.run {
                            showCallPhoneDialog(this)
                        }
                    }
                }
            }
            GNetPopup.Builder(this).hasStatusBar(false).hasShadowBg(true).asCustom(menu).show()
        } else {
            val intent = Intent(this, CallActivity::class.java)
            startActivityForResult(intent, callReqCode)
        }
    }


    /**
     * 共享结束回主会场
     */
    fun bringActivityToFront() {
        LogUtil.i(TAG, "onDesktopShareStopped, bring activity to front")
        // A finishing activity is not brought back.
        if (isFinishing) {
            return
        }
        val ac = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // MOVE_TASK_WITH_HOME moves this task to the front with the home screen behind it.
        ac.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
    }

    private fun closePage() {
        // Releases the view model before finishing.
        meetingControlViewModel.release()
        // As the task root, the whole task is finished and removed from recents on API 21 and
        // later; otherwise only this activity finishes.
        if (isTaskRoot) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun showToast(strRes: Int) {
        showToast(getString(strRes))
    }

    override fun showToast(msg: String) {
        // Uses QsToast's showLastShort; both overloads end here.
        QsToast.showLastShort(this, msg)
    }

    /**
     * 监听网络变化
     */
    @DLNet
    fun onNetStatusChange(netStatus: String) {
        // Status strings from the @DLNet callback. Losing the network while the call dialog is
        // open shows its network tip.
        when (netStatus) {
            "NET" -> Log.e(TAG, "onNetStatusChange--->net")
            "WIFI" -> LogUtil.d(TAG, "onNetStatusChange-->wifi")
            "NET_UNKNOWN", "NONE" -> {
                LogUtil.d(TAG, "onNetStatusChange-->none")
                // Only an open call dialog gets the network tip.
                callPhoneDialog?.run {
                    if (isShow()) {
                        showNetworkTip()
                    }
                }
            }
        }
        // The state listener hears whether the network is usable again.
        activityStateListener.onNetworkChanged(netStatus == "NET" || netStatus == "WIFI")
    }

    fun updateCommentToolType(type: String) {
        val commentTool = meetingControlViewModel.commentTool

        // Leaving the laser pen removes its point from the pool and from the view model.
        if (commentTool.elementLogicalType == "laser-pen") {
            poolContainer.delLaser()
            meetingControlViewModel.deleteLaserPoint()
        }

        commentTool.elementLogicalType = type

        // An empty type skips saving back and switching the pool tool, but the toolbar is still
        // refreshed with the bean.
        if (type.isNotEmpty()) {
            meetingControlViewModel.commentTool = commentTool
            switchCommentTool(commentTool)
        }
        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentTool)
    }

    fun updateCommentToolColor(color: String) {
        val commentTool = meetingControlViewModel.commentTool
        // Stroke and background take the same color; switchCommentTool adds the "#" prefix.
        commentTool.strokeColor = color
        commentTool.backgroundColor = color
        meetingControlViewModel.commentTool = commentTool
        switchCommentTool(commentTool)
        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentTool)
    }

    private fun switchCommentTool(commentToolBean: CommentToolBean) {
        // 使用工具
        poolContainer.useTools(commentToolBean.elementLogicalType)
        // Colors go to the pool as "#" plus the stored value inside a JSON color bean whose third
        // field is 1.
        val commentColorBean = CommentColorBean("#" + commentToolBean.strokeColor,
                "#" + commentToolBean.backgroundColor, 1)

        poolContainer.changeColor(gson.toJson(commentColorBean))
    }

    fun updateCommentTool(commentToolBean: CommentToolBean) {
        // 使用工具
        meetingControlViewModel.commentTool = commentToolBean
        poolContainer.useTools(commentToolBean.elementLogicalType)

        val commentColorBean = CommentColorBean("#" + commentToolBean.strokeColor,
                "#" + commentToolBean.backgroundColor, 1)
        poolContainer.changeColor(gson.toJson(commentColorBean))

        findViewById<CommentToolBar>(R.id.commentToolBar).updateCommentToolBar(commentToolBean)
    }

    fun updateCommentToolBarStatus(status: Int) {
        // Drawing in the pool is enabled only for status 1; 0 and 2 both disable it.
        commentToolBarStatus = status
        poolContainer.drawAvailable(if (status == 1) "1" else "0")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //会议最小化的话，设置会议最小化状态为正常
        if (TangInterface.isMinimized()) {
            // Returning from a minimized meeting sets the status back to NORMAL, so onDestroy
            // later treats this as a full meeting again.
            LogUtil.i(TAG, "set minimize false")
            meetingControlViewModel.setMeetingMinimizeStatus(TangInterface.MeetingMinimizeStatus.NORMAL)
        }

        // Writes the join tag, then fixes orientation for a live host and picks the display mode.
        setSelfMeetingTag()
        checkScreenOrientation()
        setFrameRate()
    }

    private fun setFrameRate() {
        // On API 23 and later the supported display modes are sorted with RefreshRateOrder, and
        // the first one is requested for this window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val modes = window.windowManager.defaultDisplay.supportedModes
            if (modes.size > 1) {
                modes.sortWith(RefreshRateOrder())
            }

            val params = window.attributes
            params.preferredDisplayModeId = modes.first().modeId
            window.attributes = params
        }
    }

    private fun checkScreenOrientation() {
        // Applies only to a host in a live meeting: the rotate button is hidden and the
        // orientation locked by liveScreen, 1 for portrait and anything else for landscape.
        if (ConfigService.isLive()) {
            val selfBean = meetingControlViewModel.getSelf()
            if (selfBean.isRoleMaster) {
                updateRotateBtn(false)
                poolContainer.disableRotate(false)
                ConfigService.meetingInfo?.run {
                    if (liveScreen == 1) {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    } else {
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    }
                    poolContainer.disableRotate(liveScreen == 1)
                }
            }
        }
    }

    override fun initWidows() {
        LogUtil.i(TAG, "onCreate()")
        // A conference that no longer exists finishes this activity without a transition
        // animation, before the base window setup.
        if (!TangInterface.isConferenceCreated) {
            LogUtil.i(TAG, "conference is not created, finish()")
            overridePendingTransition(0, 0)
            finish()
            return
        }
        super.initWidows()
    }

    fun isUserStartLive(userId: Long): Boolean {
        // True only when live is enabled and the given id started the live.
        if (meetingControlViewModel.isLiveEnable()) {
            if (meetingControlViewModel.getStartLiveUserId() == userId) {
                return true
            }
        }
        return false
    }

    override fun onPause() {
        LogUtil.i("InMeeting", "onPause()")
        // muteAllChanged goes inactive while paused unless finishing; onResume makes it active
        // again.
        if (!isFinishing) {
            meetingControlViewModel.muteAllChanged.inActive()
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("InMeeting", "onStop()")
        // Marks the stopped state that releaseResources checks.
        stopped = true
    }

    override fun onResume() {
        LogUtil.i("InMeeting", "onResume()")
        // Reactivated before the first-resume call so any mute-all change can be delivered.
        meetingControlViewModel.muteAllChanged.active()
        if (isFirstResume) {
            isFirstResume = false
            meetingControlViewModel.onResume()
        }
        super.onResume()
        // The sound source is stored on each resume; onDestroy restores it unless minimized.
        storeSoundSource(this)
        stopped = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("InMeeting", "onNewIntent(), $intent")
    }

    private fun setSelfMeetingTag() {
        // The custom string is written as the joinTag user attribute, using 0 as user id when self
        // is unknown.
        val tag = ConfigService.meetingReq?.customstr
        if (!TextUtils.isEmpty(tag)) {
            TangService.getInstance().userManager.updateUserStoreAttribute(ConfigService.self?.userId
                    ?: 0, "joinTag", tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("InMeeting", "onDestroy()")
        // Unregistering here also covers paths where releaseResources never ran.
        AppStateCallback.unRegisterListener(activityStateListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DLNetManager.getInstance(this.application).unRegister(this)
        }

        hideBarJob?.cancel()

        TangSdkApp.getModules().customerService()?.unRegister(this)

        // Exits only when not minimized, not quitting and not released, and only when the
        // waiting-room value is exactly false; null or true skip the exit.
        if (!TangInterface.isMinimized() && !isQuit && !hasReleased) {
            meetingControlViewModel.setMeetingQuit(true)

            if (meetingControlViewModel.inWaitingRoomResult.value == false) {
                meetingControlViewModel.exitMeeting()
            }
        }

        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LogUtil.i("InMeeting", "audio mode: ${manager.mode}")
        // Minimized meetings keep the current sound source.
        if (!TangInterface.isMinimized()) {
            restoreSoundSource(this)
        }

        // Removing the forever observers again covers paths that never reached releaseResources.
        InteractionHelper.removeInteractionCallback(interactionCallback)
        removeForeverObservers()
    }

    fun updateStarPrize(map: Map<Long, Pair<Int, Int>>) {
        // The full map goes to the pool; the own entry's first and second values fill prize slots
        // 1 and 2 in the user list.
        findViewById<PoolContainer>(R.id.gnet_media_pool)?.updateStarPrize(map)
        // Register a UserService instance on first use
        val serviceMap = ServiceManager.serviceMap
        if (serviceMap[UserService::class.java] == null) {
            val service = UserService::class.java.newInstance()
            serviceMap[UserService::class.java] = service
        }
        val userService = serviceMap[UserService::class.java] as UserService
        // A null self entry leaves the user list unchanged.
        val starPrize = map[userService.getSelf().userId]
        if (starPrize != null) {
            userListFragment.updatePrize(1, starPrize.first)
            userListFragment.updatePrize(2, starPrize.second)
        }
    }

    /**
     * 获取打赏按钮view
     */
    fun getPrizeLayout(userId: Long): Pair<View, View>? {
        // Returns the user list's layouts while it is showing, otherwise the pool's.
        return if (userListFragment.isUserListShowing()) {
            userListFragment.getPrizeLayout(userId)
        } else {
            findViewById<PoolContainer>(R.id.gnet_media_pool)?.getPrizeLayout(userId)
        }

    }

    private fun updateBehaviorHeight() {}

    /**
     * 是否开启沉浸式, 默认开启
     */
    override fun enableImmersionBar(): Boolean = true

    /**
     * Forwards calls to the activity through a weak reference.
     */
    class InMeetingActivityDelegate(val activity: InMeetingActivity) {
        private val reference = WeakReference(activity)

        fun changeOrientation(orientation: Int) {
            reference.get()?.changeOrientation(orientation)
        }

        fun updateRotateBtn(visible: Boolean) {
            reference.get()?.updateRotateBtn(visible)
        }

        /**
         * Forwards a pool tap to the view model as HANDLE_FROM_TAP; nothing happens once the
         * activity is gone.
         */
        fun handlePoolOperation() {
            val activity = reference.get()
            activity?.meetingControlViewModel?.handleOperation(MeetingControlViewModel.HANDLE_FROM_TAP)
        }
    }

}
