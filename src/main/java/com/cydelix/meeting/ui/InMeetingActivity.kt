package com.cydelix.meeting.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.base.lifecycle.IAppStateListener
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.impl.BottomListDialog
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.widget.view.StatusBarView
import com.google.gson.Gson
import com.cydelix.call.CallPhoneDialog
import com.cydelix.chat.view.ChatRoomLayout
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.GNetArrowTip
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.dialog.MeetingInfoDialog
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.handup.HandUpViewModel
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.tip.ViewPageTip
import com.cydelix.meeting.rollcall.RollCallDialog
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.vm.PoolViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R
import kotlinx.android.synthetic.main.gnet_activity_inmeeting.*
import kotlinx.coroutines.Job

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {
    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    @BindViewModel
    lateinit var poolViewModel: PoolViewModel

    @BindViewModel
    lateinit var handUpViewModel: HandUpViewModel

    private var isCameraOpen = true
    var isVoiceOpen = true
    private var isFirstSelectVoice = true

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
     * Lazy because dp2px needs the activity's resources, which are not ready while fields
     * initialise; for example, at density 2.0, 150dp becomes 300px.
     */
    private val barHeight: Int by lazy {
        DensityUtils.dp2px(this, 150f)
    }
    /**
     * For example, at density 2.0, 271dp becomes 542px.
     */
    private val bottomBarHeight: Int by lazy {
        DensityUtils.dp2px(this, 271f)
    }

    /**
     * pool
     */
    private val poolContainer: PoolContainer by lazy {
        // Resolved on first access and cached, so the first use must come after the layout is
        // inflated; a null result fails the non-null type.
        findViewById<PoolContainer>(R.id.gnet_media_pool)
    }

    /**
     * These synthetic lookups have the same rule: touch them only after the content view is set.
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

    private val mChatRoomLayout: ChatRoomLayout by lazy {
        gnet_live_barrage
    }
    var arrowTip: GNetArrowTip? = null
    var liveRecordTip: GNetArrowTip? = null

    private var meetingInfoDialog: MeetingInfoDialog? = null
    var toolMoreDialog: ToolMoreDialog? = null
    var moreToolDialog: BasePopupView? = null
    var commentToolDialog: BasePopupView? = null
    var requireVideoDialog: BasePopupView? = null
    private var shareSelectDialog: BottomListDialog? = null
    var rollCallDialog: RollCallDialog? = null
    private var callPhoneDialog: CallPhoneDialog? = null
    var phoneNum: String? = null

    private var mediaProjectionManager: MediaProjectionManager? = null

    private var isFirstResume = true    //标识是否第一次创建activity

    private var liveTip: GNetArrowTip? = null   //直播提示

    private val gson = Gson()

    private val tipsManager by lazy { TipsManager() }

    private val animators = ArrayList<Animator>()

    /**
     * PSTN人数变化
     */
    private var isPstnChange = true

    private var needShowZoomBtn = false
    private var commentToolBarStatus = 2
    private var meetingToolBarStatus = 2

    private var currentJob: Job? = null
    private var hideBarJob: Job? = null
    private var floatInteractionAnimation: ValueAnimator? = null
    private var hasReleased = false
    private var isEndMeeting = false
    private var isLeavingMeeting = false
    private var isQuit = false
    private var isSyncOpen = false
    private var stopped = false
    private var voiceType: Int? = null
    var isBarShowing = true
    var isNeedQuitWhenHungUp = true
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * comment runnables run on that thread.
     */
    var commentHandler = Handler()

    // Shows the comment loading state, then restores it and reminds the host after 3 seconds
    val showCommentLoading = Runnable {
        gnet_commet_progress.visibility = View.VISIBLE
        gnet_commet_status_img.visibility = View.GONE
        // Both runnables share the same 3-second delay, so the spinner is swapped back and the
        // host reminder toast appears together; cancelling the loading state means removing both
        // from commentHandler.
        commentHandler.postDelayed(hideCommentLoading, 3000L)
        commentHandler.postDelayed(hideCommentToast, 3000L)
    }
    val hideCommentLoading = Runnable {
        gnet_commet_progress.visibility = View.GONE
        gnet_commet_status_img.visibility = View.VISIBLE
        meetingControlViewModel.openDeskTopComment(null)
    }
    val hideCommentToast = Runnable {
        showToast(getString(R.string.gnet_remind_host_to_open_comment))
    }

    private val userListFragment by lazy { UserListFragment.newInstance(this) }

    /**
     * Stays -1 until an interaction arrives; only values above 0 are treated as a drawable to
     * show.
     */
    var imgRes = -1

    private val interactionCallback: InteractionHelper.InteractionCallback = object : InteractionHelper.InteractionCallback {
        // imgRes is stored before any visibility change; a value of 0 or less hides both the
        // floating entry and its icon, whatever the barrage setting.
        override fun onCurrentInteractionChanged(imgRes: Int) {
            this@InMeetingActivity.imgRes = imgRes
            if (ConfigService.isBarrageOn()) {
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
    private val activityStateListener = object : IAppStateListener {
        override fun onBack() {
            if (meetingControlViewModel.isDeskTopShareBySelf()) {
                LogUtil.d(TAG, "is Shareing And App is onBack")
                // The floating share controls are only attempted on API 21 and up, the level that
                // introduced MediaProjectionManager.
                if (Build.VERSION.SDK_INT >= 21) {
                    floatDesktop()
                }
            }
        }

        // Hides the stop-share float on every return to the foreground, whether or not it was
        // shown.
        override fun onFront() {
            LogUtil.d(TAG, "App is onFront")
            meetingControlViewModel.hideStopShareFloatView()
        }
    }

    private fun isLiveEnable(): Boolean {
        return meetingControlViewModel.isLiveEnable()
    }

    private fun isLiveLocalEnable(): Boolean {
        return meetingControlViewModel.isLiveLocalEnable()
    }

    override fun getLayoutId(): Int {
        return R.layout.gnet_activity_inmeeting
    }
    override fun initBefore() {
        LogUtil.i(TAG, "initBefore()")
        InteractionHelper.addInteractionCallback(interactionCallback)
    }

    companion object{
        const val TAG = "InMeeting"
    }

    private val meetingActivityDelegate by lazy {
        InMeetingActivityDelegate(this@InMeetingActivity)
    }

}
