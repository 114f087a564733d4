package com.cydelix.meeting.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.sellelor.common.base.BaseSkinCompactActivity
import com.sellelor.common.base.lifecycle.AppStateCallback
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.sellelor.common.utils.setNoDoubleClickListener
import com.sellelor.common.utils.store.DataStore
import com.sellelor.common.widget.layout.DragLayout
import com.sellelor.common.widget.layout.ShadowLayout
import com.cydelix.TangSdkApp
import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.chat.view.ChatRoomLayout
import com.cydelix.common.dialog.VoiceChoiceDialog
import com.cydelix.components.QsToast
import com.cydelix.data.ToastType
import com.cydelix.interact.InteractionHelper
import com.cydelix.meeting.comment.CommentToolBar
import com.cydelix.meeting.pool.MediaCountChange
import com.cydelix.meeting.pool.PoolContainer
import com.cydelix.meeting.pool.ViewPage
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.meeting.vm.MeetingControlViewModel
import com.cydelix.meeting.vm.PoolViewModel
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.VideoResolutionConfig
import com.cydelix.tangmeeting.R

/**
 * DataStore key for the multi-page tip. Once it is true, the tip is never shown again on this
 * device.
 */
const val KEY_SHOW_VIEW_PAGE_TIP = "hasShowViewPageTip"

/**
 * Only toasts of this type are shown, and only while the user list is open. Any other type is
 * dropped here.
 */
const val TOAST_TYPE_DEF = 0


/**
 * Meeting screen: wires toolbar, pool, chat, comment and customer service callbacks, and picks the
 * voice source through VoiceChoiceDialog.
 */
class InMeetingActivity : BaseSkinCompactActivity(), OnMessageListener, VoiceChoiceDialog.VoiceChoiceCallBack {
    
    /**
     * Because remind sits in the companion, it is shared by every InMeetingActivity instance, not
     * held per screen.
     */
    companion object {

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

    var commentToolDialog: BasePopupView? = null

    private var hasReleased = false

    @BindViewModel
    lateinit var meetingControlViewModel: MeetingControlViewModel

    @BindViewModel
    lateinit var poolViewModel: PoolViewModel

    /**
     * 2 is set when the meeting has no comment feature. After each pool refresh it also brings the
     * shrunk comment bar back.
     */
    private var commentToolBarStatus = 0


    private val activityStateListener = InMeetingActivityStateListener()

    /**
     * Order matters: the view models and views must exist before this runs, because every handler
     * reads them without null checks.
     */
    override fun initListener() {
        AppStateCallback.registerListener(activityStateListener)
        LogUtil.i("InMeeting", "initListener()")
        mChatRoomLayout.setOnClickListener(object : ChatRoomLayout.OnClickListener {
            override fun onPrivateMessageClick() {
                // Taps are ignored while disconnecting or while the toolbar has touch disabled.
                if (meetingControlViewModel.isDisconnecting || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return
                userListFragment.slideTop()
                meetingControlViewModel.onUserListShowed()
            }

            override fun onCurrentInteractionClicked() {
                InteractionHelper.openCurrentInteraction()
            }
        })

        findViewById<CommentToolBar>(R.id.commentToolBar).setOnToolClickListener(ToolClickListener(this))
        findViewById<ShadowLayout>(R.id.comment_normal_btn).setOnClickListener(CommentClickListener(this))
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnLiveClick(LiveClickListener(this))
        // 成员点击事件
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnUserClick {
            // The hide timer restarts before the guard, so an ignored tap still keeps the bar
            // visible.
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnUserClick
            userListFragment.slideTop()
            meetingControlViewModel.onUserListShowed()
        }
        // 语音点击事件
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnVoiceClick {
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnVoiceClick
            val status = meetingControlViewModel.userAudioStatus
            // Only the listed statuses act. Any other status makes the tap a no-op.
            when {
                // NONE means no audio yet. During a phone join the method cannot change, so only a
                // toast is shown.
                status == GNetUser.AudioStatus.NONE -> if (meetingControlViewModel.isPhoneCalling) {// 手机接入中，不允许修改入会方式
                    QsToast.show(
                        this, ResUtils.getString(
                            this,
                            R.string.gnet_choose_audio_disabled
                        )
                    )
                } else {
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
                    // A master mute is lifted only if self-unmute is allowed. Otherwise the hint
                    // depends on whether everyone is muted.
                    if (meetingControlViewModel.canUnMuteBySelf()) {
                        meetingControlViewModel.unMuteBySelf() //自己取消静音
                        QsToast.show(
                            this, ResUtils.getString(
                                this,
                                R.string.gnet_meeting_audio_un_mute
                            )
                        )
                    } else {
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
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnVideoClick(VideoClickListener(this))
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnMoreClick(MoreClickListener(this))
        findViewById<MeetingToolBar>(R.id.meeting_toolBar).setOnShareClick { view ->
            LogUtil.i("InMeeting", "share btn click, state: " + findViewById<MeetingToolBar>(R.id.meeting_toolBar).SHARE_STATE)
            delayHideBar()
            if (meetingControlViewModel.isDisconnecting || !findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) return@setOnShareClick
            // 1 means sharing is blocked, 2 stops the current desktop share, and 0 or 3 opens the
            // picker if config allows it. Other values do nothing.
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

        // The minimize button needs both the SDK switch and a logged-in cmdline. A null cmdline
        // hides it.
        if (TangInterface.meetingMinimizeEnable && ConfigService.cmdline?.isLogin == true) {
            findViewById<ImageView>(R.id.gnet_meeting_bar_minimize).setOnClickListener(MinimizeClickListener(this))
        } else {
            findViewById<ImageView>(R.id.gnet_meeting_bar_minimize).visibility = View.GONE
        }

        //举手
        findViewById<ImageView>(R.id.gnet_meeting_bar_handup).setOnClickListener {
            if (meetingControlViewModel.isDisconnecting) return@setOnClickListener
            // Hand-up checks only the disconnect state, not TOUCH_ENABLE.
            if (meetingControlViewModel.isCanHandUp) {
                handUpViewModel.handleHandUpClick(this@InMeetingActivity)
            } else {
                QsToast.show(this@InMeetingActivity, this@InMeetingActivity.getString(R.string.gent_handup_no_support))
            }
        }

        //视频多图链表结果
        poolViewModel.mediaViewListLiveData.observe(this, Observer<ViewPage> { viewPage: ViewPage ->
            poolContainer.showMediaList(viewPage)

            // The media list is always applied. The comment UI is touched only before release.
            if (!hasReleased) {
                //更新弹幕状态
                if (!meetingControlViewModel.isHasComment) {
                    // Without comments: mark status 2, close the tool dialog, and hide both drag
                    // layouts.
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
                val hasShowViewPageTip =
                    DataStore.get(KEY_SHOW_VIEW_PAGE_TIP, false) as Boolean
                if (!hasShowViewPageTip && poolViewModel.canLoadNextPage()) {
                    // The flag is written before show(), so the tip appears at most once even if
                    // show() fails.
                    DataStore.put(KEY_SHOW_VIEW_PAGE_TIP, true)
                    mViewPageTip.show()
                }
            }
        })


        poolViewModel.videoConfigChangeLiveData.observe(this, Observer<VideoResolutionConfig> {
            poolContainer.onVideoConfigChanged(it)
        })

        //下一个切换页监听
        poolContainer.setPageListener(object : PoolContainer.PageListener {
            override fun fetchNextPage() {
                if (poolViewModel.isLastPage) {
                    // On the last page the toast shows only with sync off. With sync on the swipe
                    // is silently ignored.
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
                // The status bar is shown before the user list slides up.
                showStatusBar()
                userListFragment.slideTop()
                meetingControlViewModel.onUserListShowed()
            }
        })

        // 控制底部菜单栏显示和隐藏
        poolContainer.setSingleTapListener(object : PoolContainer.SingleTapListener {
            override fun onSingleTap() {
                toggleBar()
            }
        })

        poolContainer.setInMeetingActivityDelegate(meetingActivityDelegate)


        mRotateBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                poolContainer.rotateScreen()
            }
        })


        // Double-click protection keeps two exit dialogs from stacking.
        mExitMeetingBtn.setNoDoubleClickListener {
            showExitDialog()
        }

        mCsHelper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val csUrlProxy = TangSdkApp.modules.customerService()
                // With no customer service module the button does nothing.
                if (csUrlProxy != null) {
                    val csUrlParam = meetingControlViewModel.customerServiceParam
                    // The source is marked as unMute before the customer service UI opens.
                    csUrlParam.source = UrlParam.CsSource.unMute.source
                    csUrlParam.sourceName = UrlParam.CsSource.unMute.sourceName
                    csUrlProxy.openCSUI(this@InMeetingActivity, csUrlParam)
                }
            }
        })
        mCsClose.setOnClickListener(CsCloseListener)
        // This activity receives customer service messages only when the module exists.
        TangSdkApp.modules.customerService()?.register(this)

        checkAllMuteStatus()
        findViewById<ImageView>(R.id.gnet_meeting_bar_switch_camera).setOnClickListener {
            meetingControlViewModel.toggleCamera()
        }

        meetingControlViewModel.toastData.observe(this, Observer<ToastType> { toastType: ToastType ->
            if (toastType.type == TOAST_TYPE_DEF) {
                // Default toasts are shown only while the user list is visible.
                if (userListFragment.isUserListShowing) {
                    showToast(toastType.msg)
                }
            }
        })
        meetingControlViewModel.freeChatResult.observe(this, Observer<Boolean> { disabled: Boolean ->
            if (!disabled) {
                mChatRoomLayout.hide()
            }
        })
        meetingControlViewModel.barragePosResult.observe(this, Observer<Int> { pos: Int? ->
            LogUtil.i("InMeeting", "barrage pos changed: $pos")
            mChatRoomLayout.changeBarrageType(
                if (pos == null || pos != 0) LiveBarrageType.BARRAGE_LIST else LiveBarrageType.BARRAGE_ROLL,
                true
            )
        })

        // 同步标签
        findViewById<View>(R.id.gnet_syn_tag).setOnClickListener {
            QsToast.show(this, getString(R.string.gnet_sync_content_displaying))
        }

        LogUtil.i("InMeeting", "initListener() end")
    }
}
