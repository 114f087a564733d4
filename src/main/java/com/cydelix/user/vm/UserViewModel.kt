/*
 * Backs the in-meeting participant list by turning service callbacks into LiveData values: the
 * ordered list, head counts, hint text, host and role changes, lock and mute-all state, and the
 * unread public-chat count. The constructor registers this object with the user-extension, config,
 * chat and invite services, and onCleared removes those registrations. Services come lazily from
 * ServiceManager.serviceMap and are created by reflection when absent, so every caller using that
 * map shares one instance per class. Per-user menus come from the has*Entry predicates, which
 * combine self's role, the target's role and ConfigService flags; the chosen actions are forwarded
 * to the audio, user, meeting, hand-up, video and waiting-room services.
 */
package com.cydelix.user.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellelor.common.utils.LiveDataUtils
import com.cydelix.TangSdkApp
import com.cydelix.data.UserMuteEvent
import com.cydelix.meeting.handup.HandUpService
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.message.CustomMessageService
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.AudioService
import com.cydelix.service.ChatService
import com.cydelix.service.ConfigService
import com.cydelix.service.InviteService
import com.cydelix.service.ServiceManager
import com.cydelix.service.SyncService
import com.cydelix.service.UserExtService
import com.cydelix.service.VideoService
import com.cydelix.service.base.IInviteService
import com.cydelix.service.base.IUserExtService
import com.cydelix.service.base.IVideoService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.MeetingUserGroupBean
import com.cydelix.service.bean.UserCustomizedRole
import com.cydelix.tangmeeting.R
import com.cydelix.user.bean.MeetingUserChangeResult
import com.cydelix.user.bean.MeetingUserListResult
import com.cydelix.user.bean.MeetingUserPropertyResult
import com.cydelix.user.bean.MeetingUsersHintResult
import com.cydelix.user.view.UserMenu
import com.tang.meetingsdk.bean.MeetingStatus
import com.tang.meetingsdk.utils.TangLogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each interface here matches a registration made in init, so the overrides below run when
 * ConfigService, ChatService, InviteService or UserExtService report a change.
 */
class UserViewModel : BaseUserViewModel(), ConfigService.ConfigChangeCallback, ChatService.ChatServiceCallBack, ConfigService.ConfigSyncCallBack, IInviteService.InviteeServiceCallBack, IUserExtService.UserExtCallback {
    companion object {
        val TAG = "UserViewModel"
    }

    /**
     * Each lazy service getter looks its class up in the shared map and stores a new instance only
     * when none is there yet, so services created elsewhere are reused. newInstance needs a public
     * no-argument constructor and throws otherwise. Because init touches the user-extension, chat
     * and invite services, those three are resolved during construction; the others are resolved
     * on first use.
     */
    private val mAudioService: AudioService by lazy {
        if (ServiceManager.serviceMap[AudioService::class.java] == null) {
            ServiceManager.serviceMap[AudioService::class.java] = AudioService::class.java.newInstance()
        }
        ServiceManager.serviceMap[AudioService::class.java] as AudioService
    }
    /**
     * Declared as the IVideoService interface, but the map entry is created and cast as the
     * concrete VideoService.
     */
    private val mVideoService: IVideoService by lazy {
        if (ServiceManager.serviceMap[VideoService::class.java] == null) {
            ServiceManager.serviceMap[VideoService::class.java] = VideoService::class.java.newInstance()
        }
        ServiceManager.serviceMap[VideoService::class.java] as VideoService
    }
    private val mChatService: ChatService by lazy {
        if (ServiceManager.serviceMap[ChatService::class.java] == null) {
            ServiceManager.serviceMap[ChatService::class.java] = ChatService::class.java.newInstance()
        }
        ServiceManager.serviceMap[ChatService::class.java] as ChatService
    }
    private val mWaitingRoomService: WaitingRoomService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }
    private val mInviteService: InviteService by lazy {
        if (ServiceManager.serviceMap[InviteService::class.java] == null) {
            ServiceManager.serviceMap[InviteService::class.java] = InviteService::class.java.newInstance()
        }
        ServiceManager.serviceMap[InviteService::class.java] as InviteService
    }

    private val mUserExtService: UserExtService by lazy {
        if (ServiceManager.serviceMap[UserExtService::class.java] == null) {
            ServiceManager.serviceMap[UserExtService::class.java] = UserExtService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserExtService::class.java] as UserExtService
    }
    private val mHandUpService: HandUpService by lazy {
        if (ServiceManager.serviceMap[HandUpService::class.java] == null) {
            ServiceManager.serviceMap[HandUpService::class.java] = HandUpService::class.java.newInstance()
        }
        ServiceManager.serviceMap[HandUpService::class.java] as HandUpService
    }

    /**
     * Holds the last posted list and top set; getUserOperations reads topSet from here to decide
     * between the bring-to-front and cancel-front labels.
     */
    val userListResult = MutableLiveData<MeetingUserListResult>()
    val userListHintResult = MutableLiveData<MeetingUsersHintResult>()
    var userChangeResult: MutableLiveData<MeetingUserChangeResult> = MutableLiveData()
    /**
     * One shared object whose fields are filled by different callbacks: total by
     * onUserOrderChanged and unjoin by onInviteeUnJoinChanged. The whole object is posted after
     * either change, so observers always get both counts, and they hold the same reference that
     * later mutations change.
     */
    private val userChangeData: MeetingUserChangeResult = MeetingUserChangeResult()
    var userPropertyResult: MutableLiveData<MeetingUserPropertyResult> = MutableLiveData()
    var masterChangeResult: MutableLiveData<GNetUser> = MutableLiveData()
    var userRoleChangeResult: MutableLiveData<GNetUser?> = MutableLiveData()
    var muteAllResult: MutableLiveData<Boolean> = MutableLiveData()
    var meetingLockResult: MutableLiveData<Boolean> = MutableLiveData()
    val unreadMessageCountResult: MutableLiveData<Long> = MutableLiveData()

    /**
     * Callbacks are registered before updatePublicUnRead, so any unread callback that refresh
     * fires already reaches this instance.
     */
    init {
        mUserExtService.addUserExtCallback(this)
        ConfigService.addConfigChangeCallback(this)
        ConfigService.addSyncConfigCallback(this)
        mChatService.addChatCallback(this)
        mChatService.updatePublicUnRead()
        mInviteService.addInviteeServiceCallBack(this)
        // Runs on the constructing thread, so the hint is set with value rather than postValue.
        // The flag argument is true only when self is not the current host.
        if (ConfigService.isMeetingMax()) {
            userListHintResult.value = MeetingUsersHintResult(TangSdkApp.appContext.getString(R.string.gnet_hide_participants_max_common), !isSelfMaster())
        }
    }

    override fun onPublicUnReadChanged(sessionId: String, count: Long) {
        // Without chat power the badge always reads 0, whatever count the chat service reports.
        LiveDataUtils.updateLiveData(unreadMessageCountResult, if (!hasChatPower()) 0L else count)
    }

    /**
     * Meeting-size, attendee-order and show-list config changes all rebuild the order by calling
     * initUsers.
     */
    override fun onMeetingMaxChanged(isMax: Boolean) {
        initUsers()
    }

    override fun onAttendSeqChanged() {
        initUsers()
    }

    override fun onShowAttendListChanged() {
        initUsers()
    }

    override fun onUserPropertiesChanged(user: GNetUser) {
        LiveDataUtils.updateLiveData(userPropertyResult, MeetingUserPropertyResult(user))
    }

    override fun onUserShareChanged(user: GNetUser, isShare: Boolean) {
        LiveDataUtils.updateLiveData(userPropertyResult, MeetingUserPropertyResult(user))
    }

    override fun onUsersInitialed(users: List<GNetUser>) {
        // Posts self regardless of the list passed in, so observers of masterChangeResult get the
        // local user once initial users are known.
        masterChangeResult.postValue(self)
    }

    /**
     * Builds the visible list: either every ordered entry or only the user service's specific
     * users, depending on ConfigService. It counts people, not rows: a group bean adds its member
     * count. Example: entries [A, group{B, C}, D] give a total of 1 + 2 + 1 = 4. When the list is
     * limited and the tip has not been shown, the hide-participants hint is posted with true;
     * otherwise an empty hint with false clears it.
     */
    override fun onUserOrderChanged(users: List<Any>, topSet: Set<Long>, isGroupEnabled: Boolean) {
        val newUsers = ArrayList<Any>()
        val showAllUsers = showAllUsers(users.size.toLong())
        if (showAllUsers) {
            newUsers.addAll(users)
        } else {
            newUsers.addAll(mUserService.getSpecificUsers())
        }
        userListResult.postValue(MeetingUserListResult(newUsers, topSet))
        var count = 0
        for (anyUser in newUsers) {
            if (anyUser is MeetingUserGroupBean) {
                count += anyUser.users.size
            } else {
                count++
            }
        }
        userChangeData.total = count.toLong()
        postUserChange()
        val hasShow = ConfigService.hasShowUserListTip()
        if (!showAllUsers && !hasShow) {
            userListHintResult.postValue(MeetingUsersHintResult(TangSdkApp.appContext.getString(R.string.gnet_hide_participants), true))
        } else {
            userListHintResult.postValue(MeetingUsersHintResult("", false))
        }
    }

    /**
     * The decision comes from ConfigService.isShowAllUsers() alone.
     */
    private fun showAllUsers(usersCount: Long): Boolean {
        return ConfigService.isShowAllUsers()
    }

    /**
     * masterChangeResult gets newUser when self becomes host (skipped if old and new host share a
     * userId), and oldUser when self loses the host role; any other host change leaves it alone.
     * userRoleChangeResult always receives newUser, which may be null.
     */
    override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        if (newUser != null && newUser.isMySelf) {
            if (oldUser == null || oldUser.userId != newUser.userId) {
                LiveDataUtils.updateLiveData(masterChangeResult, newUser)
            }
        } else if (oldUser != null && oldUser.isMySelf) {
            LiveDataUtils.updateLiveData(masterChangeResult, oldUser)
        }
        LiveDataUtils.updateLiveData(userRoleChangeResult, newUser)
    }

    override fun onMainSpeakerChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        LiveDataUtils.updateLiveData(userRoleChangeResult, newUser)
    }

    override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
        LiveDataUtils.updateLiveData(userRoleChangeResult, user)
    }

    override fun onInviteeUnJoinChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {
        // Only the host sees the not-yet-joined invitee count; for everyone else it is 0, even
        // when the list has entries.
        userChangeData.unjoin = if (isSelfMaster()) inviteeList.size.toLong() else 0L
        postUserChange()
    }

    private fun postUserChange() {
        userChangeResult.postValue(userChangeData)
    }

    override fun onNewMessageReceived(sender: GNetUser) {
        LiveDataUtils.updateLiveData(userPropertyResult, MeetingUserPropertyResult(sender))
    }

    override fun onLockChanged(isLock: Boolean?) {
        // A null lock state is ignored, so the last posted value stays.
        if (isLock != null) {
            meetingLockResult.postValue(isLock)
        }
    }

    override fun onMuteAllChanged(isAllMuted: Boolean) {
        // The toast text follows the new state before the flag is posted.
        showToast(if (isAllMuted) R.string.gnet_meeting_all_muted_hint else R.string.gnet_meeting_all_unmuted_hint)
        muteAllResult.postValue(isAllMuted)
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        // Only a disconnect is handled: a reconnecting toast, then onQuit(null) after 1500 ms. The
        // delay runs in viewModelScope, so clearing the view model first cancels the quit.
        when (status) {
            MeetingStatus.STATUS_DISCONNECTED -> {
                showToast(R.string.gnet_meeting_network_connecting)
                viewModelScope.launch {
                    delay(1500)
                    onQuit(null)
                }
            }
            else -> {}
        }
    }

    fun initUsers() {
        mUserExtService.initOrderedUsers()
    }

    fun getOnlineUserCount(): Long {
        return mUserService.getOnlineUserCount()
    }

    /**
     * 锁主会场
     * @return boolean
     */
    fun lockMeeting(): Boolean {
        return mMeetingService.lockMeeting()
    }

    /**
     * 解锁主会场
     * @return boolean
     */
    fun unLockMeeting(): Boolean {
        return mMeetingService.unlockMeeting()
    }

    /**
     * 会议是否锁住
     */
    fun isMeetingLocked(): Boolean {
        return TangService.getInstance().isMeetingLocked
    }

    fun muteUser(userids: LongArray, isHost: Boolean) {
        mAudioService.muteUsers(userids.asList())
    }

    fun unMuteUser(userids: LongArray, isHost: Boolean) {
        mAudioService.unMuteUsers(userids.asList())
    }

    /**
     * Mutes audio, then records the mute-all state in the user service and in two meeting config
     * items. The role string starts from self's semicolon-separated roles, drops the host and
     * speaker roles, and adds or removes the self-unmute role. Example: self roles "ROLE_HOST;r"
     * with enableSelfUnMute true give "r;ROLE_ENABLE_SELF_UNMUTE"; with false they give "r".
     * ArrayList.remove drops only the first match of each role.
     */
    fun muteAll(enableSelfUnMute: Boolean) {
        mAudioService.muteAll()
        mUserService.muteAll(enableSelfUnMute)
        val roles = ArrayList<String>().apply {
            // When self has no custom roles the list starts empty and only the self-unmute role
            // can be added.
            self.userCustomizedRoles?.let { addAll(it.split(";")) }
            remove(UserCustomizedRole.ROLE_HOST)
            remove(UserCustomizedRole.ROLE_SPEAKER)
            if (enableSelfUnMute) {
                if (!this.contains(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)) {
                    add(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)
                }
            } else {
                remove(UserCustomizedRole.ROLE_ENABLE_SELF_UNMUTE)
            }
        }.run {
            TextUtils.join(";", this)
        }
        // 写入用户自定义角色配置
        mMeetingService.setConfigDataItem(4L, roles)
        // 全员静音标记
        mMeetingService.setConfigDataItem(40L, "1")
    }

    /**
     * Resets only the mute-all flag item; the role string that muteAll wrote is left as it is.
     */
    fun unMuteAll() {
        mAudioService.unMuteAll()
        mMeetingService.setConfigDataItem(40L, "0")
    }

    fun isAllMuted(): Boolean {
        return mAudioService.isAllMuted()
    }

    fun isEnableSelfUnMute(): Boolean {
        return ConfigService.enableSelfUnMute
    }

    fun canHostInviteInMeeting(): Boolean {
        return ConfigService.canHostInviteInMeeting()
    }

    /**
     * Returns nothing when grouping is off; otherwise one section with the single group-by-tag
     * item, whose extra is 1 and which is marked selected when the service's group mode equals 1.
     */
    fun getUserSection(): List<List<UserMenu>> {
        if (!mUserExtService.isGroupEnabled()) return emptyList()
        return arrayListOf(
            arrayListOf<UserMenu>(
                UserMenu(TangSdkApp.appContext.getString(R.string.gnet_user_group_by_tag)).apply {
                    extra = 1
                }
            ).map {
                it.selected = it.extra == mUserExtService.getGroupMode()
                it
            })
    }

    fun canSelectGroup(): Boolean {
        return mUserExtService.isGroupEnabled()
    }

    /**
     * While sync is on, only a toast explains that grouping follows the sync and no change is
     * made. Otherwise the item toggles: a selected item sends null to clear grouping, and an
     * unselected one sends its extra (1) as the new mode.
     */
    fun changeSection(menu: UserMenu) {
        if (ConfigService.isSyncOn) {
            if (menu.selected) {
                showToast(R.string.gnet_sync_group_tag_unselected)
            } else {
                showToast(R.string.gnet_sync_group_tag_selected)
            }
            return
        }
        val targetMode = if (menu.selected) null else (menu.extra as Int?)
        mUserExtService.notifyGroupChanged(targetMode)
    }

    /**
     * Old-MCU users get one section holding at most the bring-to-front item. Everyone else gets
     * three sections in fixed order: role actions, speaking and video, then handling. Each item is
     * present only when its has*Entry check passes, and empty sections are filtered out, so the
     * result can be an empty list.
     */
    fun getUserOperations(context: Context, user: GNetUser): List<List<UserMenu>> {
        return (if (user.isOldMcu) {
            val bringFrontMenu = if (hasBringTopEntry(user)) {
                // Before any list has been posted the user counts as not on top, so the
                // bring-front label is shown.
                val isTop = userListResult.value?.topSet?.contains(user.userId) ?: false
                UserMenu(context.getString(if (isTop) R.string.gnet_meeting_cancel_front else R.string.gnet_meeting_bring_front)).apply {
                    // For old-MCU users the item works only while sync is off; the non-MCU branch
                    // below also allows it for a host.
                    this.enabled = !mUserService.isSyncOn()
                    disableHint = if (isTop) context.getString(R.string.gnet_sync_cancel_front_error) else context.getString(R.string.gnet_sync_bring_front_error)
                }
            } else null
            arrayListOf<List<UserMenu>>(
                listOfNotNull(bringFrontMenu)
            )
        } else {
            val action = ArrayList<UserMenu>()
            val modify = ArrayList<UserMenu>()
            val handle = ArrayList<UserMenu>()
            val switchHostMenu = if (hasSwitchMasterEntry(user)) {
                UserMenu(context.getString(R.string.gnet_meeting_switch_host)).apply {
                    // The switch-host item stays visible but is disabled and greyed out when the
                    // service rejects the user as host, or the user is a phone or MCU participant.
                    if (mUserService.isSupportToBeMaster(user.userId) && !user.isPhoneUser && !user.isMcu) {
                        this.enabled = true
                        this.icon = R.drawable.gnet_ic_menu_host
                    } else {
                        this.enabled = false
                        this.icon = R.drawable.gnet_ic_menu_host_disable
                        this.textColor = R.color.gnet_color_disable
                        this.disableHint = context.getString(R.string.gnet_not_support_host)
                    }
                }
            } else null

            // Users who are not yet joint hosts get the add item; current joint hosts get the
            // cancel item.
            val jointHostMenu = if (hasJointHostEntry(user)) {
                if (canMakeUserJointHost(user)) {
                    val menu = UserMenu(context.getString(R.string.gnet_meeting_add_joint_host, RoleHelper.getJointHostTitle())).apply {
                        if (!mUserService.isSupportToBeJointHost(user.userId)) {
                            this.enabled = false
                            this.textColor = R.color.gnet_color_disable
                            this.disableHint = context.getString(R.string.gnet_not_support_joint_host, RoleHelper.getJointHostTitle())
                        } else {
                            // 联席主持人最多 5 个
                            val beyondMax = mUserService.getJointHosts().size >= 5
                            this.enabled = !beyondMax
                            this.textColor = if (!beyondMax) {
                                null
                            } else R.color.gnet_color_disable
                            this.disableHint = context.getString(R.string.gnet_max_joint_host_exceed, 5, RoleHelper.getJointHostTitle())
                        }
                    }
                    menu
                } else if (user.isJointHost) {
                    UserMenu(context.getString(R.string.gnet_meeting_cancel_joint_host, RoleHelper.getJointHostTitle()))
                } else null
            } else null

            val switchSpeakerMenu = if (hasSwitchSpeakerEntry(user)) {
                UserMenu(context.getString(R.string.gnet_meeting_switch_speaker), R.drawable.gnet_ic_menu_speaker)
            } else {
                null
            }

            val inviteSpeakMenu = if (hasInviteUserEntry(user)) {
                UserMenu(context.getString(if (user.isInviteSpeaking) R.string.gnet_meeting_stop_speaking else R.string.gnet_meeting_invite_speaking))
            } else {
                null
            }

            val requireVideoMenu = if (hasRequireVideoEntry(user)) {
                UserMenu(context.getString(if (user.isVideoShare) R.string.gnet_meeting_close_user_video else R.string.gnet_meeting_require_video))
            } else {
                null
            }

            val renameMenu = if (hasRenameUserEntry(user)) {
                UserMenu(context.getString(R.string.gnet_meeting_change_user_name))
            } else {
                null
            }

            val bringFrontMenu = if (hasBringTopEntry(user)) {
                val isTop = userListResult.value?.topSet?.contains(user.userId) ?: false
                UserMenu(context.getString(if (isTop) R.string.gnet_meeting_cancel_front else R.string.gnet_meeting_bring_front)).apply {
                    // Unlike the old-MCU case, a host may reorder even while sync is on.
                    this.enabled = !mUserService.isSyncOn() || self.isRoleMaster
                    disableHint = if (isTop) context.getString(R.string.gnet_sync_cancel_front_error) else context.getString(R.string.gnet_sync_bring_front_error)
                }
            } else {
                null
            }

            val chatMenu = if (hasChatWithUserEntry(user)) {
                UserMenu(context.getString(R.string.gnet_meeting_private_chat))
            } else {
                null
            }

            val takeBackHostMenu = if (hasTakeBackHostEntry(user)) {
                UserMenu(context.getString(R.string.gnet_take_back_host))
            } else null

            val moveWaitingRoomMenu = if (hasMoveWaitingRoomEntry(user)) {
                UserMenu(context.getString(R.string.gnet_meeting_put_back_waiting_room))
            } else null

            val kickMenu = if (hasKickUserEntry(user)) {
                // The kick item is the only one here with a red text colour, passed as the third
                // constructor argument.
                UserMenu(context.getString(R.string.gnet_meeting_kick_out), null, R.color.gnet_common_red_color)
            } else {
                null
            }
            action.addAll(listOfNotNull(
                switchHostMenu,
                jointHostMenu
            ))
            modify.addAll(listOfNotNull(
                switchSpeakerMenu,
                inviteSpeakMenu,
                requireVideoMenu
            ))
            handle.addAll(
                listOfNotNull(
                    renameMenu,
                    bringFrontMenu,
                    chatMenu,
                    takeBackHostMenu,
                    moveWaitingRoomMenu,
                    kickMenu
                )
            )
            // The order of the sections, and of the items inside each listOfNotNull, sets the
            // order in which the menu shows them.
            arrayListOf<List<UserMenu>>(action, modify, handle)
        }).filter { menus ->
            menus.isNotEmpty()
        }
    }

    /**
     * 拉入等待室
     */
    private fun hasMoveWaitingRoomEntry(user: GNetUser): Boolean {
        // Needs waiting-room control permission and a target other than self. The host is always
        // excluded, and joint hosts are excluded too when the waiting-room service enables
        // joint-host control.
        return mWaitingRoomService.hasControlWaitingRoomPermission() && !user.isMySelf && if (mWaitingRoomService.enableJointHostControl()) !user.isRoleMaster && !user.isJointHost else !user.isRoleMaster
    }

    /**
     * 转移主持人入口
     * @return 是否显示
     */
    private fun hasSwitchMasterEntry(user: GNetUser): Boolean {
        return ConfigService.enableTransferHost() && isSelfMaster() && !user.isMySelf
    }

    private fun hasJointHostEntry(user: GNetUser): Boolean {
        return isSelfMaster() && ConfigService.enableJointHost() && !user.isMySelf
    }

    /**
     * 是否可以新增联席主持人
     */
    private fun canMakeUserJointHost(user: GNetUser): Boolean {
        // The opposite of isJointHost, so in getUserOperations the cancel branch is reached
        // exactly when this returns false.
        return !user.isJointHost
    }

    /**
     * 转移主讲角色入口
     * @return 是否显示
     */
    private fun hasSwitchSpeakerEntry(user: GNetUser): Boolean {
        // Either the host or the current main speaker may hand over the role, but never to phone
        // users or to the user who already holds it.
        return (isSelfMaster() || self.isRoleMainSpeaker) && !user.isRoleMainSpeaker && !user.isPhoneUser
    }

    /**
     * 邀请人发言入口
     * @return 是否显示
     */
    private fun hasInviteUserEntry(user: GNetUser): Boolean {
        return (self.isRoleMaster || self.isJointHost) && !user.isMySelf
    }

    /**
     * 要求开启视频入口
     * @return 是否显示
     */
    private fun hasRequireVideoEntry(user: GNetUser): Boolean {
        // Shares the invite-speaking rule, excludes phone users, and is hidden only when the
        // meeting is a data meeting and the current mode is also data mode.
        return !user.isPhoneUser && hasInviteUserEntry(user) && !(ConfigService.isDataMeetingMode() && ConfigService.currentMode?.isDataMode() == true)
    }

    /**
     * 重命名用户入口
     * @return 是否显示
     */
    private fun hasRenameUserEntry(user: GNetUser): Boolean {
        // Renaming is open to anyone for their own name, and only to the host for others, when the
        // config allows renaming.
        return ConfigService.canRename() && (user.isMySelf || isSelfMaster())
    }

    /**
     * 置顶显示入口
     * @return 是否显示
     */
    private fun hasBringTopEntry(user: GNetUser): Boolean {
        // Only ordinary participants can be pinned: self, host, main speaker and joint hosts are
        // excluded.
        return !user.isMySelf && !user.isRoleMaster && !user.isRoleMainSpeaker && !user.isJointHost
    }

    /**
     * 与人聊天入口
     * @return 是否显示
     */
    private fun hasChatWithUserEntry(user: GNetUser): Boolean {
        if (!hasChatPower()) return false
        val userRole = user.isRoleMaster || user.isJointHost
        // Private chat needs chat power and one of these: free chat, a target who is host or joint
        // host, or self as host. The target must be someone else on a phone, PC, pad or web
        // client.
        return (ConfigService.isFreeChat() || userRole || self.isRoleMaster) && !user.isMySelf && (user.isPhone || user.isPC || user.isPad || user.isWeb)
    }

    /**
     * 收回主持人角色入口
     * @return 是否显示
     */
    private fun hasTakeBackHostEntry(user: GNetUser): Boolean {
        // Offered only when self is the real host while the target holds the host role, the target
        // is not another of self's clients, and self has no other client in the meeting.
        return mUserService.isSelfRealHost() && user.isRoleMaster && !mUserService.isSelfOtherClient(user) && !user.isMySelf && !isHasOtherClient()
    }

    /**
     * 踢除用户入口
     * @return 是否显示
     */
    private fun hasKickUserEntry(user: GNetUser): Boolean {
        return isSelfMaster() && !user.isMySelf
    }

    /**
     * 是否显示公聊
     */
    fun hasChatPower(): Boolean {
        val cmdline = ConfigService.cmdline
        // A null cmdline means no chat; both the show and the chat flags must be true.
        return cmdline != null && cmdline.isShowChat && cmdline.isChat
    }

    /**
     * Checks run in order and the first match allows chat: self is host, self's umsUserId is the
     * master's, the target is host, the target's umsUserId is the master's, the target shares
     * self's umsUserId, or the target is a joint host. The umsUserId > 0 guards keep an id of 0
     * from ever matching.
     */
    fun isChatAllowed(destUser: GNetUser): Boolean {
        // Local copies read self and master once, so every check below uses the same snapshot.
        val self = self
        val master = master
        if (self.isRoleMaster) return true
        if (self.umsUserId > 0 && master != null && self.umsUserId == master.umsUserId) return true
        if (destUser.isRoleMaster) return true
        if (destUser.umsUserId > 0 && master != null && destUser.umsUserId == master.umsUserId) return true
        if (destUser.umsUserId > 0 && self.umsUserId == destUser.umsUserId) return true
        if (destUser.isJointHost) return true
        // In a capped meeting, a target with userId 0 or a common role is refused; otherwise the
        // free-chat setting decides. Example: a capped meeting with a common-role target gives
        // false even when free chat is on.
        return if (ConfigService.isMeetingMax() && (destUser.userId == 0L || destUser.isRoleCommon)) false else ConfigService.isFreeChat()
    }

    /**
     * Read from the user service on every access rather than cached, so it reflects the current
     * self object.
     */
    val self: GNetUser
        get() = mUserService.getSelf()

    private fun isSelfMaster(): Boolean {
        // With no master known, self is treated as not host.
        return mUserService.master?.isMySelf
            ?: false
    }

    private fun isHasOtherClient(): Boolean {
        return mUserService.isHasOtherClient()
    }

    fun bringUserToFront(user: GNetUser) {
        // While sync is on, the sync is broken first (creating SyncService in the shared map if
        // needed) before the user is pinned.
        if (ConfigService.isSyncOn) {
            if (ServiceManager.serviceMap[SyncService::class.java] == null) {
                ServiceManager.serviceMap[SyncService::class.java] = SyncService::class.java.newInstance()
            }
            (ServiceManager.serviceMap[SyncService::class.java] as SyncService).breakSync()
        }
        mUserExtService.bringUserToFront(user)
    }

    fun cancelFrontUser(user: GNetUser) {
        mUserExtService.cancelFrontUser(user)
    }

    /**
     * 踢除用户
     * @param user 被踢除的用户
     * @return 是否成功
     */
    fun kickOutUser(user: GNetUser): Boolean {
        // Phone participants are removed by hanging up their mobile number through the audio
        // service; all others are kicked by userId.
        return if (user.isPhoneUser) {
            mAudioService.hangup(user.mobile ?: "")
        } else {
            mUserService.kickOutUser(user.userId)
        }
    }

    fun renameUser(user: GNetUser, name: String?) {
        // Null or empty names are refused with a toast; a name of only spaces passes this check.
        if (name.isNullOrEmpty()) {
            showToast(R.string.gnet_user_rename_empty)
            return
        }
        // Phone and data participants are renamed through different user-service calls.
        if (user.isPhoneUser) {
            mUserService.renamePhoneUser(user, name)
        } else {
            mUserService.renameDataUser(user, name)
        }
    }

    /**
     * 转移主持人
     * @param user 被转移的用户
     * @return boolean
     */
    fun switchHost(user: GNetUser): Boolean {
        // Returns false when there is no current master to transfer from.
        return master?.let { mUserService.switchMaster(it, user) }
            ?: false
    }

    /**
     * 转移主讲
     * @param user 被转移的用户
     * @return boolean
     */
    fun switchSpeaker(user: GNetUser): Boolean {
        // Passes the current main speaker, which may be null, as the role's previous holder.
        return mUserService.switchSpeaker(mainSpeaker, user)
    }

    /**
     * 取消主讲
     * @param user 注销的用户
     * @return boolean
     */
    fun cancelSpeaker(user: GNetUser): Boolean {
        // Moves the main-speaker role from the given user back to the master; returns false when
        // no master is known.
        return master?.let { mUserService.switchSpeaker(user, it) }
            ?: false
    }

    /**
     * 设为联席主持人
     */
    fun addJointHost(user: GNetUser): Boolean {
        return mUserService.addJointHost(user.userId)
    }

    /**
     * 取消联席主持人
     */
    fun cancelJointHost(user: GNetUser): Boolean {
        return mUserService.cancelJointHost(user.userId)
    }

    fun inviteSpeaking(user: GNetUser) {
        // Invitations are refused with a toast when the user's audio is not open.
        if (!user.isAudioOpen) {
            showToast(R.string.gnet_invite_speaking_error)
            return
        }
        mHandUpService.inviteSpeak(user)
    }

    fun stopSpeaking(user: GNetUser) {
        mHandUpService.stopSpeak(user)
    }

    private val master: GNetUser?
        get() = mUserService.master
    private val mainSpeaker: GNetUser?
        get() = mUserService.mainSpeaker

    /**
     * The host may toggle anyone: after changing the audio state, a UserMuteEvent string is sent
     * to the target unless the target is self or the string is empty. A non-host may toggle only
     * their own audio and must pass canSelfUnMute to unmute. A non-host acting on another user
     * does nothing.
     */
    fun muteOrUnMuteUser(user: GNetUser) {
        val userId = longArrayOf(user.userId)
        if (isSelfMaster()) {
            if (user.isAudioMute()) {
                // 当前处于静音状态
                unMuteUser(userId, !user.isMySelf)
                if (user.userId != self.userId) {
                    val userMuteEvent = UserMuteEvent(false)
                    val unmuteMsg = userMuteEvent.toString()
                    if (!unmuteMsg.isNullOrEmpty()) {
                        mMeetingService.sendCustomMessage(mutableListOf(user.userId), unmuteMsg)
                    }
                }
            } else {
                // 当前处于非静音状态
                muteUser(userId, !user.isMySelf)
                if (user.userId != self.userId) {
                    val userMuteEvent = UserMuteEvent(true)
                    val muteMsg = userMuteEvent.toString()
                    if (!muteMsg.isNullOrEmpty()) {
                        mMeetingService.sendCustomMessage(mutableListOf(user.userId), muteMsg)
                    }
                }
            }
        } else if (user.isMySelf) {
            if (user.isAudioMute()) {
                if (canSelfUnMute(user)) {
                    unMuteUser(userId, false)
                } else {
                    // The refusal toast depends on whether mute-all is active or the host muted
                    // just this user.
                    showToast(if (isAllMuted()) R.string.gnet_master_control_handup_tip else R.string.gnet_not_allowpv_unmute_tip)
                }
            } else {
                muteUser(userId, false)
            }
        }
    }

    /**
     * 是否能自己取消静音
     * @return boolean
     */
    private fun canSelfUnMute(user: GNetUser): Boolean {
        // Users muted by the host may unmute only when the config allows it; any other mute can
        // always be lifted.
        return if (user.isAudioMuteByHost) {
            ConfigService.canUnMuteSelf()
        } else true
    }

    /**
     * Fields taken from cmdline stay null when cmdline is null; the user fields come from self and
     * the source fields from the in-meeting entry.
     */
    fun getCustomerServiceParam(): UrlParam {
        val cmdline = ConfigService.cmdline
        return UrlParam().apply {
            uid = cmdline?.puid
            userName = self.userName
            email = self.email
            phone = self.mobile
            customerCode = cmdline?.customerCode
            company = ""
            env = cmdline?.deployment
            source = UrlParam.CsSource.inMeeting.source
            sourceName = UrlParam.CsSource.inMeeting.sourceName
            subConfId = cmdline?.cid
            confId = cmdline?.confId
        }
    }

    fun closeUserVideo(user: GNetUser) {
        // Acts only when the user is self; a non-host needs the config to allow self video
        // control, otherwise a toast is shown.
        if (user.isMySelf) {
            if (!isSelfMaster() && !ConfigService.canControlSelfVideo()) {
                showToast(R.string.gnet_video_control_close_disabled)
            } else {
                mVideoService.stopShare()
            }
        }
    }

    fun requireOpenVideo(user: GNetUser) {
        CustomMessageService.requireOpenVideo(user)
    }

    fun requireCloseVideo(user: GNetUser) {
        // Each of the user's streams is stopped through the video service before the close request
        // is sent; null streamIds skips the stopping.
        user.streamIds?.let { it.forEach { streamId -> mVideoService.stopShare(streamId) } }
        CustomMessageService.requireCloseVideo(user)
    }

    /**
     * Lets the user chat, or stops them, by giving or taking their chat role.
     */
    fun muteOrUnMuteUserText(user: GNetUser) {
        // The role constant is converted to Long because the power calls take a list of role ids.
        val value = arrayListOf(UserCustomizedRole.ROLE_ENABLE_CHAT.toLong())
        if (user.hasRole(UserCustomizedRole.ROLE_ENABLE_CHAT)) {
            mUserService.removePowers(arrayListOf(user.userId), value)
        } else {
            mUserService.addPowers(arrayListOf(user.userId), value)
        }
    }

    /**
     * Opens or closes public chat: the chat role is written into the attendee roles, as muteAll
     * does with the self-unmute role, and given to or taken from every online user.
     */
    fun muteAllText(enableChat: Boolean) {
        val roles = ArrayList<String>().apply {
            self.userCustomizedRoles?.let { addAll(it.split(";")) }
            remove(UserCustomizedRole.ROLE_HOST)
            remove(UserCustomizedRole.ROLE_SPEAKER)
            if (enableChat) {
                if (!this.contains(UserCustomizedRole.ROLE_ENABLE_CHAT)) {
                    add(UserCustomizedRole.ROLE_ENABLE_CHAT)
                }
            } else {
                remove(UserCustomizedRole.ROLE_ENABLE_CHAT)
            }
        }.run {
            TextUtils.join(";", this)
        }
        // The config item is written before the early return, so the attendee default changes even
        // when no online user needs updating.
        mMeetingService.setConfigDataItem(4L, roles)
        val value = arrayListOf(UserCustomizedRole.ROLE_ENABLE_CHAT.toLong())
        // Only online users whose chat role differs from the target state are sent. Example:
        // enabling chat with 3 online users, one of whom already has the role, adds the power to
        // the other 2.
        val userIds = mUserService.getOnLineUsers()
            .filter { it.hasRole(UserCustomizedRole.ROLE_ENABLE_CHAT) != enableChat }
            .map { it.userId }
            .toMutableList()
        if (userIds.isEmpty()) return
        if (enableChat) {
            mUserService.addPowers(userIds, value)
        } else {
            mUserService.removePowers(userIds, value)
        }
    }

    /**
     * Puts the user's raised hand down by taking their hand-up role.
     */
    fun lowerUserHand(user: GNetUser) {
        mUserService.removePowers(arrayListOf(user.userId), arrayListOf(UserCustomizedRole.ROLE_HANDUP.toLong()))
    }

    /**
     * Moves the main-speaker role to the user, or back to the host when they hold it.
     */
    fun changeUserRole(user: GNetUser) {
        if (user.isRoleMainSpeaker) {
            cancelSpeaker(user)
        } else {
            switchSpeaker(user)
        }
    }

    fun putBackWaitingRoom(user: GNetUser) {
        mWaitingRoomService.dropUserToWaitingRoom(listOf(user.userId))
    }

    /**
     * Caps the display at two digits: 99 gives "99" and 100 gives "99+".
     */
    fun formatCount(count: Long): String {
        if (count > 99) {
            return "99+"
        }
        return count.toString()
    }

    /**
     * 外呼记录中的被邀请人是否都已入会
     */
    fun isInviteeHistoryEmpty(): Boolean {
        // Works on a copy of the online list; null history entries are skipped, and an empty
        // history counts as everyone having joined.
        val onlineUsers = ArrayList<GNetUser>()
        onlineUsers.addAll(mUserService.getOnLineUsers())
        return mInviteService.getOutCallHistory().filterNotNull().all { invitee ->
            mInviteService.isInviteeInMeeting(invitee, onlineUsers)
        }
    }

    private fun isUserInFront(id: Long): Boolean {
        return mUserExtService.isUserInFront(id)
    }

    fun log(msg: String) {
        // Messages are logged at debug level with the TAG prefix.
        TangLogUtil.d("$TAG, $msg")
    }

    /**
     * 收回主持人角色
     */
    fun tackBackHost(userId: Long) {
        // Recovers the master role from the given userId through the user service.
        mUserService.recoverPower(userId, GNetUser.Role.ROLE_MASTER)
    }

    /**
     * Removes the five registrations made in init, so the shared services stop calling back into
     * this cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        ConfigService.removeConfigChangeCallback(this)
        ConfigService.removeSyncConfigCallback(this)
        mUserExtService.removeUserExtCallback(this)
        mChatService.removeChatCallback(this)
        mInviteService.removeInviteeServiceCallBack(this)
    }

}
