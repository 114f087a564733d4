package com.cydelix.meeting.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.base.lifecycle.IAppStateListener
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.netstatus.DLNetManager
import com.cydelix.TangSdkApp
import com.cydelix.chat.view.ChatRoomLayout
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.tip.TipsManager
import com.cydelix.meeting.pool.tip.ViewPageTip
import com.cydelix.meeting.util.restoreSoundSource
import com.cydelix.meeting.util.storeSoundSource
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.sdk.TangInterface
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.base.BaseService
import com.cydelix.tangmeeting.R
import com.cydelix.user.ui.UserListFragment
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

class InMeetingActivity : BaseSkinCompactActivity(), VoiceChoiceDialog.VoiceChoiceCallBack, OnMessageListener {

    companion object

    /**
     * Lazy, so the height is read only once, on first access. Reading it before layout caches 0,
     * because measuredHeight is 0 until the view is measured.
     */
    private val barHeight: Int by lazy {
        mTopBar.measuredHeight
    }
    private val bottomBarHeight: Int by lazy {
        mBottomBar.measuredHeight
    }

    internal val poolContainer: PoolContainer by lazy {
        findViewById<PoolContainer>(R.id.gnet_media_pool)
    }
    private val mBottomBar: View by lazy {
        findViewById<View>(R.id.rl_bottom_bar)
    }

    private val mRotateBtn: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_rotate)
    }
    internal val mChatRoomLayout: ChatRoomLayout by lazy {
        findViewById<ChatRoomLayout>(R.id.chat_content)
    }
    private val mCsTipbar: View by lazy {
        findViewById<View>(R.id.cs_open_notice)
    }
    private val mCsHelper: View by lazy {
        findViewById<View>(R.id.iv_customer_service_helper)
    }
    private val mCsClose: View by lazy {
        findViewById<View>(R.id.iv_customer_service_close)
    }
    private val mExitMeetingBtn: View by lazy {
        findViewById<View>(R.id.btn_exit_meeting)
    }
    private val mStatusBar: View by lazy {
        findViewById<View>(R.id.view_status_bar)
    }
    private val mTopBar: View by lazy {
        findViewById<View>(R.id.rl_top_bar)
    }
    private val mViewPageTip: ViewPageTip by lazy {
        findViewById<ViewPageTip>(R.id.view_page_tip)
    }

    private val meetingActivityDelegate: InMeetingActivityDelegate by lazy {
        InMeetingActivityDelegate(this)
    }

    internal val userListFragment: UserListFragment by lazy {
        UserListFragment()
    }

    private val interactionCallback: InteractionHelper.InteractionCallback

    private val activityStateListener: IAppStateListener

    private val tipsManager: TipsManager by lazy {
        TipsManager(this).apply {
            attachBarView(mTopBar)
        }
    }

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    private var isFirstResume = false
    var isQuit = false
        private set
    private var hasReleased = false

    private var stopped = false

    fun isUserStartLive(userId: Long): Boolean {
        // True only when live is enabled and this user is the one who started it.
        if (meetingControlViewModel.isLiveEnable) {
            if (meetingControlViewModel.startLiveUserId == userId) {
                return true
            }
        }
        return false
    }

    private var hideBarJob: Job? = null

    override fun onPause() {
        LogUtil.i("InMeeting", "onPause()")
        // muteAllChanged stays active when the activity is finishing. Otherwise it is paused until
        // onResume activates it again.
        if (!isFinishing) {
            meetingControlViewModel.muteAllChanged.inActive()
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("InMeeting", "onStop()")
        stopped = true
    }

    override fun onResume() {
        LogUtil.i("InMeeting", "onResume()")
        meetingControlViewModel.muteAllChanged.active()
        if (isFirstResume) {
            isFirstResume = false
            meetingControlViewModel.onResume()
        }
        super.onResume()
        // The sound source is saved on every resume so onDestroy can restore it.
        storeSoundSource(this)
        stopped = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("InMeeting", "onNewIntent(), $intent")
    }

    private fun setSelfMeetingTag() {
        val tag = ConfigService.meetingReq?.customstr
        // A null or empty customstr skips the update.
        if (!TextUtils.isEmpty(tag)) {
            // The user id falls back to 0 when self is null.
            TangService.getInstance().userManager.updateUserStoreAttribute(ConfigService.self?.userId
                    ?: 0, "joinTag", tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("InMeeting", "onDestroy()")
        AppStateCallback.unRegisterListener(activityStateListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DLNetManager.getInstance(this.application).unRegister(this)
        }

        hideBarJob?.cancel()

        TangSdkApp.modules.customerService()?.unRegister(this)

        // A destroy that comes from minimizing, from an explicit quit or after release never
        // leaves the meeting here. meetingQuit is set before the exit call.
        if (!TangInterface.isMinimized() && !isQuit && !hasReleased) {
            meetingControlViewModel.meetingQuit = true

            // Comparing with false means a null waiting-room result skips exitMeeting, just as
            // true does.
            if (meetingControlViewModel.inWaitingRoomResult.value == false) {
                meetingControlViewModel.exitMeeting()
            }
        }

        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LogUtil.i("InMeeting", "audio mode: ${manager.mode}")
        // While minimized, the sound source saved in onResume is not restored.
        if (!TangInterface.isMinimized()) {
            restoreSoundSource(this)
        }

        InteractionHelper.removeInteractionCallback(interactionCallback)
    }

    fun updateStarPrize(map: Map<Long, Pair<Int, Int>>) {
        findViewById<PoolContainer>(R.id.gnet_media_pool)?.updateStarPrize(map)
        // Register a UserService instance on first use
        val serviceMap = ServiceManager.serviceMap
        if (serviceMap[UserService::class.java] == null) {
            // newInstance needs an accessible no-arg constructor and throws if there is none.
            val service = UserService::class.java.newInstance()
            @Suppress("UNCHECKED_CAST")
            (serviceMap as MutableMap<Class<*>, BaseService>)[UserService::class.java] = service
        }
        val userService = serviceMap[UserService::class.java] as UserService
        // Only the local user's entry is used: first goes to slot 1 and second to slot 2. With no
        // entry, the user list is left unchanged.
        val starPrize = map[userService.self.userId]
        if (starPrize != null) {
            userListFragment.updatePrize(1, starPrize.first)
            userListFragment.updatePrize(2, starPrize.second)
        }
    }

    /**
     * 获取打赏按钮view
     */
    fun getPrizeLayout(userId: Long): Pair<View, View>? {
        // The prize buttons come from the user list while it is showing, otherwise from the media
        // pool. Null if the pool view is not found.
        return if (userListFragment.isUserListShowing) {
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
            // Each forwarded call does nothing once the reference returns null.
            reference.get()?.changeOrientation(orientation)
        }

        fun updateRotateBtn(visible: Boolean) {
            reference.get()?.updateRotateBtn(visible)
        }

        fun handlePoolOperation() {
            val activity = reference.get()
            activity?.meetingControlViewModel?.handleOperation(1)
        }
    }

}
