/*
 * Shows the meeting's participant list inside a bottom sheet and turns taps on it into calls on
 * UserViewModel. initView builds the list and its adapter, and initListener wires the toolbar and
 * action buttons. dataObserver subscribes to the view model's LiveData results, which then redraw
 * the title count, lock and mute buttons, unread badge and hint banner. Per-user actions open a
 * UserMenuDialog whose chosen title is matched against string resources and sent to the view
 * model, to a popup or to another screen. The sheet is reached through getBehavior on the view
 * given to newInstance, and its callbacks record the slide offset and state that showCustomDialog
 * and isUserListShowing read back.
 */
package com.cydelix.user.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellelor.common.base.BaseMvmFragment
import com.sellelor.common.mvvm.annotation.BindViewModel
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.core.BasePopupView
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.popup.interfaces.OnCheckConfirmListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.popup.interfaces.OnInputConfirmListener
import com.sellelor.common.utils.DensityUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.ResUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sellelor.common.widget.view.SheetBehavior
import com.google.gson.Gson
import com.gyf.immersionbar.ktx.hideStatusBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.cydelix.TangSdkApp
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.common.utils.UserNameFilter
import com.cydelix.components.QsToast
import com.cydelix.meeting.bean.SettingBean
import com.cydelix.meeting.pool.IPrizeView
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.modules.customerservice.OnMessageListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.sdk.IInviteSDKImpl
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.GNetUser
import com.cydelix.user.adapter.UserListAdapter
import com.cydelix.user.bean.MeetingUserChangeResult
import com.cydelix.user.bean.MeetingUserListResult
import com.cydelix.user.bean.MeetingUserPropertyResult
import com.cydelix.user.bean.MeetingUsersHintResult
import com.cydelix.user.view.UserMenu
import com.cydelix.user.view.UserMenuDialog
import com.cydelix.user.view.UserSectionMenuAdapter
import com.cydelix.user.vm.UserViewModel
import com.cydelix.call.CallActivity
import com.cydelix.user.ui.goInvitee as goInviteeSuspend
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.utils.TangLogUtil
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Besides the list UI, it takes customer-service updates as an OnMessageListener, which arrive in
 * updateInMeeting, and serves as an IPrizeView through updatePrize and getPrizeLayout.
 */
class UserListFragment : BaseMvmFragment(), OnMessageListener, IPrizeView {

    /**
     * 拨打电话的requestCode
     */
    private val callReqCode = 1

    /**
     * Last offset reported by the sheet's onSlide callback. It starts at 1.0, and showCustomDialog
     * opens a popup only while the value is exactly 1.0.
     */
    private var mSlideOffset : Float = 1.0f

    /**
     * Read by initView, initListener, dataObserver and initData, so it must be bound before any of
     * them runs; reading a lateinit property before it is set throws.
     */
    @BindViewModel
    lateinit var userViewModel: UserViewModel

    /**
     * Created in initView. initListener attaches the click listener to it, so initView has to run
     * first.
     */
    private lateinit var userAdapter: UserListAdapter

    /**
     * Set only through newInstance. getBehavior hands it to SheetBehavior.from, so every sheet
     * operation (close, slideTop) acts on this view.
     */
    private var behaviorView: View? = null

    /**
     * Looked up on first use and cached after that, so it must not be read before the fragment's
     * view exists.
     */
    private val groupInviteOpen: Group by lazy { requireView().findViewById<Group>(R.id.group_invite_open) }

    /**
     * 邀请列表
     */
    internal val inviteList = mutableListOf<GNetUser>()

    /**
     * Grouping menu opened from the title. showSection checks it so that a second tap while it is
     * showing opens nothing new.
     */
    private var sectionDialog: UserMenuDialog? = null
    /**
     * Per-user operation menu. It is dismissed when the local user stops being master, and when a
     * role change touches the local user or the menu's target user.
     */
    private var dialog: BottomPopupView? = null

    /**
     * Sheet state recorded by the sheet callback, but only while slideModel is 1.
     * isUserListShowing compares it with STATE_EXPANDED.
     */
    private var currentState = 0

    /**
     * Both methods have empty default bodies, so a listener overrides only what it needs.
     */
    interface StateChangeListener {
        /**
         * Called with true when the sheet reaches STATE_EXPANDED and with false on STATE_COLLAPSED
         * or STATE_HIDDEN.
         */
        fun onStateChanged(isShowing: Boolean) {}
        /**
         * Forwarded on every onSlide with the raw offset, before any state settles.
         */
        fun onSlideChanged(slideOffset: Float) {}
    }

    private var stateChangeListener: StateChangeListener? = null

    companion object {
        private const val TAG = "UserListFragment"

        /**
         * The view passed here is the one the sheet behavior is taken from. An instance built any
         * other way has no sheet view to control.
         */
        fun newInstance(behaviorView: View): UserListFragment {
            val instance = UserListFragment()
            instance.behaviorView = behaviorView
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gnet_fragment_user_list_sheet
    }

    /**
     * Builds the list and its adapter, then shows or hides the chat, helper and group-arrow icons
     * according to view-model permissions and the customer-service module. The data observer
     * re-runs updateWhenScroll whenever the data set changes, so the action bar background also
     * follows data updates, not only scrolling. adapterUi runs last to apply the orientation
     * margins.
     */
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv).layoutManager = LinearLayoutManager(context)
        this.userAdapter = UserListAdapter().apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    //用户状态改变也需要更新操作栏
                    updateWhenScroll()
                }
            })
        }
        // Binds the adapter to the same RecyclerView that just received its LinearLayoutManager;
        // updateWhenScroll depends on that manager type.
        userAdapter.bindToRecyclerView(requireView().findViewById(R.id.gnet_user_list_rv))

        requireView().findViewById<ImageView>(R.id.gnet_user_list_msg).visibility =
            if (userViewModel.hasChatPower()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.gnet_user_list_helper).visibility = if (TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.gnet_user_list_arrow).visibility = if (userViewModel.canSelectGroup()) View.VISIBLE else View.GONE

        adapterUi()
    }

    /**
     * Wires every tap target. Item taps on a row open the operation menu, while the camera and mic
     * toggles go straight to the view model without a menu. This method also registers this
     * fragment with the customer-service module; the matching unRegister happens in onDestroy.
     */
    override fun initListener() {
        requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateWhenScroll()
            }
        })
        userAdapter.setItemClickListener(object : UserListAdapter.OnUserItemClickListener {
            override fun onUserSelected(user: GNetUser) {
                showUserOperationPop(user)
            }

            override fun onCloseUserVideo(user: GNetUser) {
                userViewModel.closeUserVideo(user)
            }

            override fun onToggleUserMic(user: GNetUser) {
                userViewModel.muteOrUnMuteUser(user)
            }
        })

        /* toolbar */
        requireView().findViewById<TextView>(R.id.gnet_user_list_close).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })

        /* action bottom */
        requireView().findViewById<ImageView>(R.id.gnet_user_list_msg).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // Passes a freshly built GNetUser instead of a list member, so ChatActivity
                // receives that object's default userId rather than a specific participant's.
                goConfChat(GNetUser())
            }
        })
        requireView().findViewById<ImageView>(R.id.gnet_user_list_helper).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                goConfHelper()
            }
        })
        requireView().findViewById<TextView>(R.id.gnet_user_list_invite).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                goInvitee()
            }
        })
        requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                doMeetingLock()
            }
        })
        requireView().findViewById<TextView>(R.id.gnet_user_list_silent).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                doMeetingMute()
            }
        })
        requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin).setOnClickListener(object :OnClickListener {
            override fun onClick(v: View?) {
                // Opens the screen of people who have not joined. The same activity is reached
                // after a dial result in onActivityResult.
                startActivity(Intent(context, UserUnJoinActivity::class.java))
            }

        })
        requireView().findViewById<ImageView>(R.id.gnet_user_list_hint_close).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Hides the hint banner and records in ConfigService that the tip was shown.
                requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_hint).visibility = View.GONE
                ConfigService.setHasShowUserListTip()
            }
        })

        /* 客服小点提示 */
        requireView().findViewById<ImageView>(R.id.gnet_user_list_helper).visibility = if (TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE
        // The dot appears only when the module reports a new in-meeting message and customer
        // service is enabled. If no module is present, the null-safe check yields false and the
        // dot stays hidden.
        val dot =  requireView().findViewById<View>(R.id.gnet_user_list_helper_dot)
        dot.visibility = if( TangSdkApp.getModules().customerService()?.hasNewInMeeting() == true && TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE
        // From here on, updateInMeeting keeps the dot current. The registration lasts until
        // onDestroy.
        TangSdkApp.getModules().customerService()?.register(this)
        // 点击标题切换分组
        requireView().findViewById<ConstraintLayout>(R.id.gnet_user_title_container).setOnClickListener(object : OnClickListener {
            // Tapping anywhere in the title container opens the grouping menu; showSection decides
            // whether anything actually shows.
            override fun onClick(view: View?) {
                showSection()
            }
        })
    }

    /**
     * Only logs the new hidden flag; nothing is refreshed here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.i(TAG,"hidden: $hidden")
    }

    /**
     * Each LiveData is observed with the fragment as lifecycle owner, so updates are delivered
     * only while the fragment is at least started, and the latest value is delivered again when it
     * becomes active.
     */
    override fun dataObserver() {
        userViewModel.apply {
            // result.total is passed as updateUserCount's online argument, alongside the unjoined
            // count.
            userChangeResult.observe(this@UserListFragment, Observer { result: MeetingUserChangeResult ->
                updateUserCount(result.unjoin, result.total)
            })

            // Rebuilds inviteList from scratch on every result. Clearing first keeps users from
            // piling up across updates, and only GNetUser entries whose userType is 1 are kept.
            userListResult.observe(this@UserListFragment, Observer { result: MeetingUserListResult ->
                inviteList.clear()
                result.users.forEach {
                    if (it is GNetUser && it.userType.toLong() == 1L) {
                        inviteList.add(it)
                    }
                }
                // The adapter receives the full list together with topSet, whatever their types;
                // only inviteList is filtered.
                userAdapter.setData(result.users, result.topSet)
            })

            // A single user's property change replaces only that entry in the adapter, not the
            // whole list.
            userPropertyResult.observe(this@UserListFragment, Observer { result: MeetingUserPropertyResult ->
                // 变更user列表
                userAdapter.setUser(result.user)
            })

            // The master-change result carries the local user, whose role drives which action
            // buttons show.
            masterChangeResult.observe(this@UserListFragment, Observer { user: GNetUser ->
                // 主持人改变了
                onMyUserRoleChanged(user)
            })

            // A null user is passed on, and onUserRoleChanged ignores it.
            userRoleChangeResult.observe(this@UserListFragment, Observer { user: GNetUser? ->
                // 角色改变了
                onUserRoleChanged(user)
            })

            meetingLockResult.observe(this@UserListFragment, Observer { isLocked: Boolean ->
                // 会议锁定
                onMeetingLockStateChanged(isLocked)
            })

            muteAllResult.observe(this@UserListFragment, Observer { isMuteAll: Boolean ->
                // 会议静音
                onMeetingMuteStateChanged(isMuteAll)
            })

            // Any quit, whatever its reason, closes the sheet if it is expanded.
            quitResult.observe(this@UserListFragment, Observer { reason: QuitReason? ->
                // 退出会议
                close()
            })

            // The count drives the message badge text and its visibility.
            unreadMessageCountResult.observe(this@UserListFragment, Observer { count: Long ->
                // 未读消息数
                onUnreadCountChanged(count)
            })

            // Controls both the banner's visibility and its text.
            userListHintResult.observe(this@UserListFragment, Observer { result: MeetingUsersHintResult ->
                // 参会人员列表状态
                updateListHint(result)
            })

        }
    }

    /**
     * Resolves the resource to text and goes through the String overload, so both overloads end in
     * QsToast.showLastShort.
     */
    override fun showToast(strRes: Int) {
        showToast(getString(strRes))
    }

    override fun showToast(msg: String) {
        QsToast.showLastShort(context, msg)
    }

    /**
     * Loads the users once on setup. The sheet callback calls initUsers again each time the sheet
     * expands.
     */
    override fun initData() {
        userViewModel.initUsers()
    }

    /**
     * Customer-service callback, received because initListener registered this fragment. The dot
     * shows only when hasNew is true and the service is enabled; source and status are used only
     * by the super call.
     */
    override fun updateInMeeting(source: Int, status: Int, hasNew: Boolean) {
        super.updateInMeeting(source, status, hasNew)
        val dot =  requireView().findViewById<View>(R.id.gnet_user_list_helper_dot)
        dot.visibility = if( hasNew && TangSdkApp.getModules().customerServiceEnable()) View.VISIBLE else View.GONE
    }

    /**
     * Unregisters from customer service, matching the register call in initListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        TangSdkApp.getModules().customerService()?.unRegister(this)
    }

    /**
     * Makes the action bar transparent when the last adapter item is fully visible and paints it
     * with the toolbar color otherwise. Example: with 10 items, a last fully visible position of 9
     * gives transparent and 8 gives colored. With an empty list the count minus one is -1, which
     * equals RecyclerView.NO_POSITION, so the bar turns transparent.
     */
    private fun updateWhenScroll() {
        val rvUser =  requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv)
        val layoutManager = rvUser?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItem =
                layoutManager.findLastCompletelyVisibleItemPosition()
            if (lastVisibleItem == userAdapter.getItemCount() - 1) {
                requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container)
                    .setBackgroundColor(
                        ResUtils.getColor(
                            requireContext(),
                            R.color.gnet_transparent
                        )
                    )
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container)
                    .setBackgroundColor(ResUtils.getColor(requireContext(), R.color.gnet_skin_user_toolbar_bgColor))
            }
        }
    }

    /**
     * The text shows the action the button will perform next, and isSelected stores the current
     * lock state. doMeetingLock reads isSelected back as the truth, so the two must stay in step.
     */
    private fun onMeetingLockStateChanged(isLocked : Boolean) {
        if (isLocked) {
            requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).text = getString(R.string.gnet_user_meeting_unlock)
            requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).isSelected = true
        } else {
            requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).text = getString(R.string.gnet_user_meeting_lock)
            requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).isSelected = false
        }
    }

    /**
     * Mirrors the mute-all state the same way doMeetingMute reads it. It then reports to customer
     * service: a normal unMute status when everyone is muted, or an unRead status when muting is
     * off and the online count exceeds the limit.
     */
    private fun onMeetingMuteStateChanged(isAllMuted : Boolean) {
        if (isAllMuted) {
            requireView().findViewById<TextView>(R.id.gnet_user_list_silent).text = getString(R.string.gnet_user_unmute_all)
            requireView().findViewById<TextView>(R.id.gnet_user_list_silent).isSelected = true
        } else {
            requireView().findViewById<TextView>(R.id.gnet_user_list_silent).text = getString(R.string.gnet_user_mute_all)
            requireView().findViewById<TextView>(R.id.gnet_user_list_silent).isSelected = false
        }
        TangLogUtil.d("is muteAll $isAllMuted, onlineUserCount: ${userViewModel.getOnlineUserCount()}, isActiveService: ${TangSdkApp.getModules().customerService()?.isActiveService()}")
        if (isAllMuted) {
            TangSdkApp.getModules().customerService()?.updateMessage(UrlParam.CsSource.unMute.source, UrlParam.CsSource.unMute.sourceName, UrlParam.Status.normal.state)
        } else {
            val onLineUserCount = userViewModel.getOnlineUserCount()
            // Example: with maxUnMuteCount 30 and an active service, 31 online users trigger the
            // unRead message and 30 do not. Without a customer-service module, isActiveService()
            // == true is false, so the 30 fallback never leads to a message.
            if(onLineUserCount > (TangSdkApp.getModules().customerService()?.maxUnMuteCount()?.toLong() ?: 30L ) && TangSdkApp.getModules().customerService()?.isActiveService() == true) {
                TangSdkApp.getModules().customerService()?.updateMessage(UrlParam.CsSource.unMute.source, UrlParam.CsSource.unMute.sourceName, UrlParam.Status.unRead.state)
            }
        }
    }

    /**
     * First sets the action bar for master or non-master, then runs a second pass for non-masters
     * that may bring back a bar holding only the invite button.
     */
    private fun onMyUserRoleChanged(newMyUser: GNetUser) {
        // Reset to visible first, so a hidden group left by the joiner-invite branch on an earlier
        // call is undone.
        groupInviteOpen.visibility = View.VISIBLE
        if (newMyUser.isRoleMaster) {
            requireView().findViewById<TextView>(R.id.gnet_user_list_invite).visibility = if (userViewModel.canHostInviteInMeeting()) View.VISIBLE else View.GONE
            // Re-reads the mute and lock state from the view model, so the labels are right even
            // if results arrived while the local user was not master.
            onMeetingMuteStateChanged(userViewModel.isAllMuted())
            onMeetingLockStateChanged(userViewModel.isMeetingLocked())
            requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container).visibility = View.GONE
            // A non-master should not keep an operation menu opened under master rights.
            dialog?.dismiss()
        }

        if (!newMyUser.isRoleMaster) {
            // When the invitation call is an IInviteSDKImpl, non-masters keep the bar hidden by
            // the branch above.
            if (TangInterface.invitationCall is IInviteSDKImpl) return
            if (TangInterface.openJoinerInvite) {
                if (userViewModel.canHostInviteInMeeting()) {
                    requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container).visibility = View.VISIBLE
                    // INVISIBLE keeps the group's layout space, so the invite button alone does
                    // not shift position the way it would with GONE.
                    groupInviteOpen.visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.gnet_user_list_invite).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_action_container).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.gnet_user_list_invite).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Dismisses the open user menu only when the changed user is the local user or the menu's
     * target user. A role change for anyone else leaves the menu open, and a null user does
     * nothing.
     */
    private fun onUserRoleChanged(changeUser: GNetUser?) {
        changeUser?.let {
            if (dialog?.isShow == true && dialog is UserMenuDialog) {
                if (!it.isMySelf && it.userId != (dialog as UserMenuDialog).targetUserId) {
                    return
                }
                dialog?.dismiss()
            }
        }
    }

    /**
     * Uses the button's isSelected flag as the current lock state and asks for confirmation before
     * the view model is called. The button itself changes only when meetingLockResult reports
     * back.
     */
    private fun doMeetingLock() {
        val isLocked = requireView().findViewById<TextView>(R.id.gnet_user_list_lock_meeting).isSelected
        val message = getString(if (isLocked) R.string.gnet_unlock_meeting_hint else R.string.gnet_lock_meeting_hint)
        GNetPopup.Builder(context)
            .asConfirm(getString(R.string.gnet_prompt), message,object : OnConfirmListener {
                override fun onConfirm() {
                    if (isLocked) {
                        userViewModel.unLockMeeting()
                    } else {
                        userViewModel.lockMeeting()
                    }
                }
            })?.show()
    }

    /**
     * Unmuting everyone needs no dialog. Muting reads the meeting settings JSON: when
     * relieveMute.l is true, the locked dialog applies the configured self-unmute value ("1" means
     * enabled); a missing relieveMute or missing settings fall back to the checkbox dialog.
     */
    private fun doMeetingMute() {
        val isAllMuted = requireView().findViewById<TextView>(R.id.gnet_user_list_silent).isSelected
        if (isAllMuted) {
            userViewModel.unMuteAll()
        } else {
            try {
                val settingBean = Gson().fromJson(ConfigService.meetingSettings,SettingBean::class.java)
                val status = settingBean?.conferenceset?.relieveMute
                if (status != null) {
                    if(status.l == true) {
                        showLockMuteAllDialog(status.v == "1")
                    }else {
                        showCheckBoxMuteAllDialog()
                    }
                } else {
                    showCheckBoxMuteAllDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //静音可强制解除
    private fun showCheckBoxMuteAllDialog() {
        // The checkbox starts at the view model's current self-unmute permission, and whatever the
        // user leaves checked is passed to muteAll.
        GNetPopup.Builder(context)
            .asCheckConfirm(getString(R.string.gnet_prompt),getString(R.string.gnet_meeting_mute_all_hint),getString(R.string.gnet_meeting_enable_self_unmute),userViewModel.isEnableSelfUnMute(),object : OnCheckConfirmListener {
                override fun onConfirm(checked: Boolean) {
                    userViewModel.muteAll(checked)
                }
            })?.show()
    }

    //静音锁定状态
    private fun showLockMuteAllDialog(isEnable: Boolean) {
        // The user cannot choose here; the value fixed by the settings is passed to muteAll on
        // confirm.
        GNetPopup.Builder(context)
            .asConfirm(getString(R.string.gnet_prompt),getString(R.string.gnet_meeting_mute_all_hint),object : OnConfirmListener {
                override fun onConfirm() {
                    userViewModel.muteAll(isEnable)
                }
            })?.show()
    }

    /**
     * Does nothing when the fragment is detached, when the grouping menu is already showing, or
     * when the view model returns no sections. The chosen menu goes to changeSection, and the
     * position arguments are not used.
     */
    private fun showSection() {
        val con = context ?: return
        if (sectionDialog?.isShow == true) return
        val sections = userViewModel.getUserSection()
        if (sections.isEmpty()) return
        sectionDialog = UserMenuDialog(con, sections)
        (sectionDialog as UserMenuDialog).setAdapter(UserSectionMenuAdapter())
        (sectionDialog as UserMenuDialog).menuChoseCallback = object : UserMenuDialog.MenuChoseCallback {
            override fun onMenuChose( menu: UserMenu, parentPosition: Int, childPosition: Int) {
                userViewModel.changeSection(menu)
            }
        }
        // Like the operation menu, this goes through showCustomDialog, so it is dropped while the
        // sheet offset is not 1.0.
        showCustomDialog(sectionDialog as UserMenuDialog)
    }

    /**
     * Opens the chat screen for the user's id, passing whether chatting with that user is allowed.
     * Nothing happens when the fragment has no context.
     */
    fun goConfChat(user: GNetUser) {
         context?.let {
             ChatActivity.openChat(it, user.userId, userViewModel.isChatAllowed(user))
         }
    }

    /**
     * Text comes from the view model's formatter. The badge hides for zero, so a count of 0 never
     * shows.
     */
    private fun onUnreadCountChanged(unread: Long) {
        requireView().findViewById<TextView>(R.id.gnet_user_list_msg_dot).text = formatCount(unread)
        requireView().findViewById<TextView>(R.id.gnet_user_list_msg_dot).visibility = if (unread > 0) View.VISIBLE else View.GONE
    }


    /**
     * Sets visibility and text together, so a hidden banner still holds the latest hint text.
     */
    private fun updateListHint(hintResult: MeetingUsersHintResult) {
        requireView().findViewById<ConstraintLayout>(R.id.gnet_user_list_hint).visibility = if (hintResult.show) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.gnet_user_list_hint_text).text = hintResult.hint
    }

    /**
     * Needs both a host activity and a customer-service module, and does nothing otherwise. The
     * view model's parameters get the in-meeting source and name, remapped by the module when it
     * returns a value and kept as the defaults when it returns null.
     */
    private fun goConfHelper() {
        val act = activity ?: return
        val customerService = TangSdkApp.getModules().customerService() ?: return
        customerService.openCSUI(act, userViewModel.getCustomerServiceParam().apply {
            source = TangSdkApp.getModules().customerService()?.getSource(UrlParam.CsSource.inMeeting.source)
                ?: UrlParam.CsSource.inMeeting.source
            sourceName = TangSdkApp.getModules().customerService()?.getSourceName(UrlParam.CsSource.inMeeting.sourceName)
                ?: UrlParam.CsSource.inMeeting.sourceName
        })
    }

    /**
     * The list is closed before the invite flow starts.
     */
    private fun goInvitee() {
        //直接关闭列表
        close()
        //点击邀请
        launch {
            // Calls the imported extension through its alias, because this private method has the
            // same name; launch runs it with the fragment as its coroutine scope.
            this@UserListFragment.goInviteeSuspend()
        }
    }


    /**
     * Gets the menu entries from the view model and returns early when there are none or when a
     * menu is already open. The dialog keeps the target user's id so onUserRoleChanged can match
     * it later.
     */
    private fun showUserOperationPop(user: GNetUser) {
        val con = context ?: return
        val operations = userViewModel.getUserOperations(con, user)
        if (operations == null || operations.isEmpty()) return
        if (dialog?.isShow == true) return
        dialog = UserMenuDialog(con, operations, user.userId).apply {
            // Titles the view model builds are handled by UserOperationMenuCallback; the items
            // below are matched by their title as well.
            val operationCallback = UserOperationMenuCallback(this@UserListFragment, user)
            menuChoseCallback = object : UserMenuDialog.MenuChoseCallback {
                override fun onMenuChose(menu: UserMenu, parentPosition: Int, childPosition: Int) {
                    // 发送给view model，然后view model sdk交互
                    when (menu.title) {
                        getString(R.string.gnet_chat_action_alone_title) -> {
                            goConfChat(user)
                        }
                        getString(R.string.gnet_user_operation_rename) -> {
                            doRenameUser(user)
                        }
                        getString(R.string.gnet_user_operation_kick_out) -> {
                            doKickUserOut(user)
                        }
                        getString(R.string.gnet_user_operation_chat_enable) -> {
                            userViewModel.muteOrUnMuteUserText(user)
                        }
                        getString(R.string.gnet_user_operation_private_close) -> {
                            //关闭公聊
                            userViewModel.muteAllText(false)
                        }
                        getString(R.string.gnet_user_operation_private_open) -> {
                            //开启公聊
                            userViewModel.muteAllText(true)
                        }
                        getString(R.string.gnet_user_operation_cancel_hand) -> {
                            userViewModel.lowerUserHand(user)
                        }
                        getString(R.string.gnet_user_operation_change_role) -> {
                            userViewModel.changeUserRole(user)
                        }
                        getString(R.string.gnet_user_operation_call) -> {
                            // The menu is dismissed before the dial screen opens. The number comes
                            // back as "PhoneNum" in onActivityResult under callReqCode.
                            this@UserListFragment.dialog?.dismiss()
                            val intent = Intent(context, CallActivity::class.java)
                            this@UserListFragment.startActivityForResult(intent,callReqCode)
                        }
                        else -> operationCallback.onMenuChose(menu, parentPosition, childPosition)
                    }
                }
            }
        }
        // A freshly built dialog is not yet showing, so this normally passes; showCustomDialog may
        // still drop it.
        if (dialog?.isShow == false) {
            showCustomDialog(dialog as UserMenuDialog)
        }
    }

    /**
     * The current name pre-fills the input, so userName must be non-null or the !! throws. Input
     * goes through a UserNameFilter built with 50, and tapping outside does not dismiss the popup.
     */
    fun doRenameUser(user: GNetUser) {
        GNetPopup.Builder(context)
            .dismissOnTouchOutside(false).asInputConfirm(
                getString(R.string.gnet_meeting_change_user_name), "",
                user.userName!!,"", object : OnInputConfirmListener {
                    override fun onConfirm(text: String) {
                        userViewModel.renameUser(user, text)
                    }

                })?.apply {
                this.addInputFilter(UserNameFilter(50))
                this.show()
            }
    }

    /**
     * The prompt includes the user's name, and the user is removed only after confirmation.
     */
    fun doKickUserOut(user: GNetUser) {
        GNetPopup.Builder(context).asConfirm(getString(R.string.gnet_prompt),getString(R.string.gnet_kick_out_tip, user.userName),object : OnConfirmListener {
            override fun onConfirm() {
                userViewModel.kickOutUser(user)
            }
        })?.show()
    }

    /**
     * Shows the popup only while the recorded slide offset is exactly 1.0. Example: a call made at
     * offset 0.6 during a slide only logs and shows nothing.
     */
    private fun showCustomDialog(dialog: BasePopupView) {
        LogUtil.i(TAG, "showCustomDialog: $mSlideOffset")
        if(mSlideOffset == 1.0f) GNetPopup.Builder(context).hasShadowBg(true).enableDrag(false).asCustom(dialog)?.show()
    }

    /**
     * Example with all users shown: unjoin 3 and online 12 fill the title with "12" and "15" and
     * show the unjoined entry with formatCount(3). unjoin 0 uses the role title with only 12 and
     * hides both unjoined views. When all users are not shown, a fixed title is used and the
     * counts are ignored.
     */
    private fun updateUserCount(unjoin: Long, online: Long) {
        /* 更新人数 */
        if (ConfigService.isShowAllUsers()) {
            if (unjoin == 0L) {
                requireView().findViewById<TextView>(R.id.gnet_user_list_title).text = getString(R.string.gnet_user_list_title_role,online.toString())
                requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin_count).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.gnet_user_list_title).text = getString(R.string.gnet_user_list_title,online.toString(),(online+unjoin).toString())
                requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin_count).text =  formatCount(unjoin)
                requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin_count).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.gnet_user_list_title).text = getString(R.string.gnet_user_list_title_only)
            requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.gnet_user_list_unjoin_count).visibility = View.GONE
        }
    }


    /**
     * Delegates to the view model, so the badge and unjoined count share one format.
     */
    private fun formatCount(count: Long): String {
        return userViewModel.formatCount(count)
    }


    /**
     * Returns false when the host is not an InMeetingActivity, including when the fragment is
     * detached.
     */
    fun isUserStartLive(userId: Long): Boolean {
        return if(activity is InMeetingActivity) {
            (activity as InMeetingActivity).isUserStartLive(userId)
        } else false
    }


    /**
     * Handles only a successful result for callReqCode. A non-empty "PhoneNum" extra opens the
     * unjoined screen with that number; an empty or missing number does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //拨打电话回调
        if (resultCode == Activity.RESULT_OK && requestCode == callReqCode) {
            val phone = data?.getStringExtra("PhoneNum")
            if (!phone.isNullOrEmpty()) {
                UserUnJoinActivity.start(context, phone!!)
            }
        }
    }

    /**
     * Returns false when this call hides an expanded sheet and true in every other case: no
     * behavior, another state, or an exception, which is only printed. onBackPressed passes this
     * value on.
     */
    fun close(): Boolean {
        try {
            val behavior = getBehavior()
            if (behavior != null) {
                val state = behavior.state
                LogUtil.i(TAG,"sheet state: " + state)
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.hidden()
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Removes only the userChangeResult and masterChangeResult observers; the other results
     * observed in dataObserver stay attached.
     */
    fun release() {
        userViewModel.userChangeResult.removeObservers(this@UserListFragment)
        userViewModel.masterChangeResult.removeObservers(this@UserListFragment)
    }

    fun onBackPressed(): Boolean {
        return close()
    }

    /**
     * Posted to the indicator container so it runs from that view's message queue. Setting
     * slideModel to 1 enables the state tracking in the sheet callback, and hideable is set to
     * false after getBehavior has set it to true. Only a collapsed or hidden sheet is expanded;
     * other states are logged.
     */
    fun slideTop() {
        requireView().findViewById<FrameLayout>(R.id.gnet_user_bottom_indicator_container)
            .post(object : Runnable {
            override fun run() {
                val behavior = getBehavior()
                if (behavior != null) {
                    behavior.setSlideModel(1)
                    behavior.setHideable(false)
                    if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED || behavior.state == BottomSheetBehavior.STATE_HIDDEN ) {
                        LogUtil.i(TAG, "slideTop");
                        behavior.expand()
                    } else LogUtil.w(TAG, "invalid slide state: ${behavior.state}")
                }
            }
        })
    }

    /**
     * Every call installs a new callback, replacing the previous one, and sets hideable to true.
     * close and slideTop therefore each re-arm the callback before acting.
     */
    private fun getBehavior() : SheetBehavior<View>? {
        val sheetBehavior = SheetBehavior.from(behaviorView)
        sheetBehavior?.setSheetCallback(object : SheetBehavior.SheetCallback() {
            override fun onSlide(sheet: View, slideOffset: Float) {
                // Alpha follows the offset's magnitude: 1.0 is opaque, and -0.5 gives 0.5.
                sheet.alpha = abs(slideOffset)
                mSlideOffset = slideOffset
                stateChangeListener?.onSlideChanged(slideOffset)
            }

            override fun onStateChanged(sheet: View, newState: Int) {
                // State is recorded, and listeners are told, only in slide model 1, which slideTop
                // sets.
                if (sheetBehavior.slideModel == 1) {
                    currentState = newState
                    LogUtil.i(TAG,"new state: $newState")
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // Reloads the users and re-applies the role-based buttons each time
                            // the sheet opens, so what shows matches the current data.
                            userViewModel.initUsers()
                            // 重新刷新状态
                            onMyUserRoleChanged(userViewModel.self)
                            stateChangeListener?.onStateChanged(true)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            stateChangeListener?.onStateChanged(false)
                        }
                    }
                }
            }
        })
        sheetBehavior.setHideable(true)
        return sheetBehavior
    }

    /**
     * Reflects only states seen under slide model 1, so it stays false until the sheet has been
     * expanded that way.
     */
    fun isUserListShowing(): Boolean {
        return currentState == BottomSheetBehavior.STATE_EXPANDED
    }

    fun setStateChangeListener(listener: StateChangeListener) {
        this.stateChangeListener = listener
    }

    /**
     * Re-applies the orientation margins when the configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapterUi()
    }

    /**
     * In portrait it shows the status bar and uses 20dp insets with a 64dp bottom margin for the
     * indicator. In landscape it hides the status bar and uses 40dp insets, 20dp list side padding
     * and a 20dp bottom margin. Each layoutParams object is assigned back so the new margin takes
     * effect.
     */
    private fun adapterUi(){
        val act = activity
        if (act != null) {
            if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                val dp20 = DensityUtils.dp2px(act,20f)
                act.showStatusBar()
                requireView().findViewById<TextView>(R.id.gnet_user_list_close).let {
                    it.setPadding(DensityUtils.dp2px(act,20f),it.paddingTop,it.paddingRight,it.paddingBottom)
                }
                requireView().findViewById<ImageView>(R.id.gnet_user_list_hint_icon).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = dp20
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<ImageView>(R.id.gnet_user_list_hint_close).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp20
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<ImageView>(R.id.gnet_user_list_helper).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp20
                    it.layoutParams = layoutParams
                }
                requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv).let {
                    it.setPadding(0,it.paddingTop,0,it.paddingBottom)
                }

                requireView().findViewById<TextView>(R.id.gnet_user_list_invite).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = dp20
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<TextView>(R.id.gnet_user_list_silent).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp20
                    it.layoutParams = layoutParams
                }
                //处理sheet底部距离
                requireView().findViewById<FrameLayout>(R.id.gnet_user_bottom_indicator_container).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = DensityUtils.dp2px(act,64f)
                    it.layoutParams = layoutParams
                }

            } else {
                //横屏
                val dp40 = DensityUtils.dp2px(act,40f)
                act.hideStatusBar()
                requireView().findViewById<TextView>(R.id.gnet_user_list_close).let {
                    it.setPadding(dp40,it.paddingTop,it.paddingRight,it.paddingBottom)
                }

                requireView().findViewById<ImageView>(R.id.gnet_user_list_hint_icon).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = dp40
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<ImageView>(R.id.gnet_user_list_hint_close).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp40
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<ImageView>(R.id.gnet_user_list_helper).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp40
                    it.layoutParams = layoutParams
                }
                requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv).let {
                    // Half of the 40dp value: at density 3, dp40 is 120px, so each side gets 60px.
                    it.setPadding(dp40/2,it.paddingTop,dp40/2,it.paddingBottom)
                }

                requireView().findViewById<TextView>(R.id.gnet_user_list_invite).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = dp40
                    it.layoutParams = layoutParams
                }

                requireView().findViewById<TextView>(R.id.gnet_user_list_silent).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = dp40
                    it.layoutParams = layoutParams
                }
                //处理sheet底部距离
                requireView().findViewById<FrameLayout>(R.id.gnet_user_bottom_indicator_container).let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = DensityUtils.dp2px(act,20f)
                    it.layoutParams = layoutParams
                }
            }
        }

        // Posted so the bar background is checked after the list has been laid out with the new
        // paddings.
        requireView().findViewById<RecyclerView>(R.id.gnet_user_list_rv).post(object : Runnable {
            override fun run() {
                updateWhenScroll()
            }
        })
    }

    /**
     * Always shows the prize area. Type 1 drives the star and type 2 the crown; a count of 0 hides
     * that icon and text, and any other count shows them with the number. Any other type changes
     * nothing but the area's visibility.
     */
    override fun updatePrize(prizeType: Int, prizeCount: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.prize_layout).visibility = View.VISIBLE
        when (prizeType) {
            1 -> {
                if(prizeCount == 0) {
                    requireView().findViewById<TextView>(R.id.star_text).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.star_img).visibility = View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.star_text).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.star_img).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.star_text).text = "$prizeCount"
                }
            }
            2 -> {
                if(prizeCount == 0) {
                    requireView().findViewById<TextView>(R.id.crown_text).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.crown_img).visibility = View.GONE
                }else{
                    requireView().findViewById<TextView>(R.id.crown_text).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.crown_img).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.crown_text).text = "$prizeCount"
                }
            }
        }
    }

    /**
     * userId is not used; the result is always this fragment's prize layout paired with its star
     * image.
     */
    override fun getPrizeLayout(userId: Long): Pair<View, View>? {
        return Pair(requireView().findViewById<ConstraintLayout>(R.id.prize_layout),requireView().findViewById<ImageView>(R.id.star_img))
    }
}
