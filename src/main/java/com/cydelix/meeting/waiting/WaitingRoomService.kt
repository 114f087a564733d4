/*
 * Tracks the meeting's waiting room: a local waitingList of WaitingData mirrored from TangService,
 * this client's own waiting state, and whether the waiting room is switched on. The user, meeting
 * and config-sync callbacks registered in init update that state and forward each change to the
 * WaitingRoomServiceListener set. After each event, notifyCanShow, checkSelfStatus and
 * checkControllerIsInMeeting work out the derived flags again. Admit, drop and remove calls go
 * straight to the SDK and leave waitingList alone; the list changes only through the callbacks and
 * queryWaitingRoomUserList. release() undoes the registrations and resets the state.
 */
package com.cydelix.meeting.waiting

import android.content.Context
import com.sellelor.common.utils.LogUtil
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.base.BaseService
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.bean.MeetingStatus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会议等候室
 *
 * Keeps the users waiting to be let in, whether this client waits itself, and the meeting's
 * waiting-room switch. Hosts (and whoever the waiting-room settings allow) let users in, send them
 * out or put users back into the waiting room; listeners hear every change.
 */
class WaitingRoomService : BaseService, UserService.UserServiceCallBack,
    MeetingService.MeetingServiceCallBack, ConfigService.ConfigSyncCallBack {

    companion object {
        private const val TAG = "WaitingRoomService"

        /** waiting-room control: host only, host and joint hosts, host and delegates */
        private const val CONTROLLER_HOST = 0

        /**
         * Name shown for a user in the waiting room's lists: the user name, followed by the role
         * title for hosts and joint hosts.
         */
        fun getShowName(context: Context, user: GNetUser): String {
            // A null userName becomes "", so a nameless host shows as just "(title)".
            val name = user.userName ?: ""
            val role = when {
                user.isRoleMaster -> RoleHelper.getHostTitle()
                user.isJointHost -> RoleHelper.getJointHostTitle()
                else -> null
            }
            // A null or empty role title leaves the bare name; e.g. "Ann" as host gives "Ann(" +
            // host title + ")".
            return if (role.isNullOrEmpty()) name else "$name($role)"
        }
    }

    /**
     * Iterating a CopyOnWriteArrayList works over a snapshot, so a listener may add or remove
     * itself while a forEach notification runs.
     */
    private val listeners = CopyOnWriteArrayList<WaitingRoomServiceListener>()

    private val userService: UserService by lazy { ServiceManager.getService<UserService>() }

    private val meetingService: MeetingService by lazy { ServiceManager.getService<MeetingService>() }

    /**
     * 等候室中的用户
     */
    val waitingList: MutableList<WaitingData> = CopyOnWriteArrayList()

    /**
     * 选择入会时是否打开麦克风、摄像头，进入会议时带入
     */
    var isVoiceOpen: Boolean = false
        /**
         * Only saveMeetingParams changes these two flags.
         */
        private set
    var isCameraOpen: Boolean = false
        private set

    /**
     * 等候室中默认私聊的控制者
     */
    var defaultController: GNetUser? = null

    /**
     * 会议是否开启了等候室
     */
    private var waitingRoomOpen: Boolean = ConfigService.getMeetingSyncConfig().waitingRoomSwitch == 1

    /**
     * Whether this client is in the waiting room, as last reported to the listeners.
     */
    private var selfInWaitingRoom: Boolean? = null

    /**
     * Registration happens at construction and resolves both lazy services now; release() must
     * undo all three registrations.
     */
    init {
        userService.addUserCallback(this)
        meetingService.addMeetingCallback(this)
        ConfigService.addSyncConfigCallback(this)
    }

    fun addWaitingRoomServiceListener(listener: WaitingRoomServiceListener) {
        // Adding the same listener twice keeps a single entry, so it is not notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeWaitingRoomServiceListener(listener: WaitingRoomServiceListener) {
        listeners.remove(listener)
    }

    /**
     * 保存入会参数
     */
    fun saveMeetingParams(isCameraOpen: Boolean, isVoiceOpen: Boolean) {
        this.isCameraOpen = isCameraOpen
        this.isVoiceOpen = isVoiceOpen
    }

    /**
     * 入会后是否需要先进入等候室：自己在等候室用户中
     */
    fun needJoinWaitingRoom(): Boolean {
        val inWaitingRoom = isInWaitingRoom()
        // Seeding the last reported state here means the next checkSelfStatus notifies only a
        // later change, not the state already known.
        selfInWaitingRoom = inWaitingRoom
        return inWaitingRoom
    }

    /**
     * 自己是否在等候室
     */
    fun isInWaitingRoom(): Boolean {
        return isInWaitingRoom(TangService.getInstance().userManager.myUid())
    }

    fun isInWaitingRoom(userId: Long): Boolean {
        // A user counts as waiting if either the local list or the SDK's waiting-room lookup has
        // it, so a user the SDK knows of counts before waitingList does.
        return waitingList.any { it.userId == userId } ||
                TangService.getInstance().userManager.findWaitingRoomUser(userId) != null
    }

    fun getWaitingRoomUsersCount(): Long {
        return waitingList.size.toLong()
    }

    /**
     * 联席主持人是否可以控制等候室
     */
    fun enableJointHostControl(): Boolean {
        // A missing controller setting counts as CONTROLLER_HOST (0), so joint hosts get control
        // only when the setting is present and non-zero.
        return (ConfigService.getWaitingRoomController() ?: CONTROLLER_HOST) != CONTROLLER_HOST
    }

    /**
     * 是否有管理等候室的权限：主持人，或设置允许时的联席主持人
     */
    fun hasControlWaitingRoomPermission(): Boolean {
        val self = userService.getSelf()
        // The host always has permission; a joint host only when enableJointHostControl() allows
        // it.
        return self.isRoleMaster || (self.isJointHost && enableJointHostControl())
    }

    /**
     * 查询等候室用户列表，并通知列表已初始化
     */
    fun queryWaitingRoomUserList() {
        TangService.getInstance().meetingManager.queryWaitingRoomUserList()
        val userManager = TangService.getInstance().userManager
        val list = ArrayList<WaitingData>()
        // The list is rebuilt from the SDK. Each user keeps the unReadCount of its old entry with
        // the same id, new users start at 0, and null entries are skipped.
        for (i in 0 until userManager.waitingRoomUserCount()) {
            val user = userManager.getWaitingUserAt(i) ?: continue
            val old = waitingList.firstOrNull { it.userId == user.ID() }
            list.add(WaitingData(user.ID(), userService.findUser(user.ID()), old?.unReadCount ?: 0))
        }
        // Users that the SDK no longer lists drop out here.
        waitingList.clear()
        waitingList.addAll(list)
        // Listeners hear in a fixed order: the full list first, then whether the room can be
        // shown, then a change of their own status.
        listeners.forEach { it.onWRListInited(waitingList) }
        notifyCanShow()
        checkSelfStatus()
    }

    /**
     * 让等候室用户入会
     */
    fun admitWaitingRoomUserToMeeting(userIds: List<Long>) {
        // An empty list returns without calling the SDK.
        if (userIds.isEmpty()) return
        LogUtil.i(TAG, "admit users: $userIds")
        // false lets the users into the meeting; dropUserToWaitingRoom uses the same call with
        // true.
        TangService.getInstance().meetingManager.updateWaitingUsersStatus(userIds, false)
    }

    /**
     * 将等候室用户移出会议
     */
    fun removeUserFromWaitingRoom(userIds: List<Long>) {
        LogUtil.i(TAG, "remove users: $userIds")
        // Each id is kicked out on its own, and an empty list does nothing.
        userIds.forEach { TangService.getInstance().userManager.kickout(it) }
    }

    /**
     * 将会中用户移回等候室
     */
    fun dropUserToWaitingRoom(userIds: List<Long>) {
        if (userIds.isEmpty()) return
        LogUtil.i(TAG, "drop users to waiting room: $userIds")
        TangService.getInstance().meetingManager.updateWaitingUsersStatus(userIds, true)
    }

    /**
     * 可以管理等候室的在会用户
     */
    val controllerList: List<GNetUser>
        get() {
            // The setting is read once per access. This client is always left out of the list.
            val jointHostControl = enableJointHostControl()
            return userService.getOnLineUsers().filter {
                !it.isMySelf && (it.isRoleMaster || (jointHostControl && it.isJointHost))
            }
        }

    /**
     * 检查默认控制者是否还在会中，不在时清除；没有默认控制者时为 false
     */
    fun checkControllerIsInMeeting(): Boolean {
        // Without a default controller this returns false and notifies no one.
        val controller = defaultController ?: return false
        val inMeeting = controllerList.any { it.userId == controller.userId }
        if (!inMeeting) {
            defaultController = null
        }
        // Listeners hear the result on every call, even when it has not changed.
        listeners.forEach { it.onControllerIsInMeeting(inMeeting) }
        return inMeeting
    }

    private fun notifyCanShow() {
        // The room is shown only when it is switched on and this client has permission; e.g. a
        // joint host with the setting at 0 gets false.
        val canShow = waitingRoomOpen && hasControlWaitingRoomPermission()
        listeners.forEach { it.onCanShowWR(canShow) }
    }

    private fun checkSelfStatus() {
        val inWaitingRoom = isInWaitingRoom()
        // Only a change is reported. When the last state is null, as after release(), any result
        // counts as a change.
        if (selfInWaitingRoom != inWaitingRoom) {
            selfInWaitingRoom = inWaitingRoom
            listeners.forEach { it.onSelfStatusInWaitingRoom(inWaitingRoom) }
        }
    }

    // ---------- user callbacks ----------

    override fun onWaitingRoomUsersAdded(userList: MutableList<GNetUser>) {
        // Users already in the list by id are not added again, but listeners still receive the
        // whole userList.
        userList.forEach { user ->
            if (waitingList.none { it.userId == user.userId }) {
                waitingList.add(WaitingData(user.userId, user))
            }
        }
        listeners.forEach { it.onWRUsersAdded(userList) }
        checkSelfStatus()
        checkControllerIsInMeeting()
    }

    override fun onWaitingRoomUsersRemoved(userIdList: MutableList<Long>?) {
        // A null userIdList removes nothing. Removed entries whose user is null are dropped from
        // the list but left out of what listeners receive.
        val removed = waitingList.filter { userIdList?.contains(it.userId) == true }
        waitingList.removeAll(removed)
        listeners.forEach { listener -> listener.onWRUsersRemoved(removed.mapNotNull { it.user }) }
        checkSelfStatus()
    }

    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        // A user who left may have been the default controller.
        checkControllerIsInMeeting()
    }

    override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
        notifyCanShow()
        checkControllerIsInMeeting()
    }

    override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
        // Only a change to this client's own joint-host role affects its permission. Any change
        // may alter the controller list.
        if (user.isMySelf) {
            notifyCanShow()
        }
        checkControllerIsInMeeting()
    }

    // ---------- meeting callbacks ----------

    override fun onQueryWaitingStatus(status: Boolean) {
        // The switch is stored before listeners run, so notifyCanShow sees the new value.
        waitingRoomOpen = status
        listeners.forEach { it.onQueryWRStatus(status) }
        notifyCanShow()
    }

    override fun onSetWaittingRoomStatusChanged(status: Boolean, result: Long) {
        waitingRoomOpen = status
        listeners.forEach { it.onSetWRStatusChanged(status, result) }
        notifyCanShow()
    }

    /**
     * Self status is checked again after reconnecting, so a state that changed while the
     * connection was down is reported.
     */
    override fun onReconnected() {
        listeners.forEach { it.onReConnected() }
        checkSelfStatus()
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        // Only the disconnected status is forwarded; every other status is ignored.
        if (status == MeetingStatus.STATUS_DISCONNECTED) {
            listeners.forEach { it.onDisConnected() }
        }
    }

    // ---------- meeting settings ----------

    override fun onWaitingRoomSwitchChanged(isOpen: Boolean) {
        waitingRoomOpen = isOpen
        notifyCanShow()
    }

    /**
     * The controller setting changes whether joint hosts may control, so both permission and the
     * controller list are checked again.
     */
    override fun onWaitingRoomControllerChanged(controller: Int) {
        notifyCanShow()
        checkControllerIsInMeeting()
    }

    /**
     * waitingRoomOpen is not reset. Clearing selfInWaitingRoom makes the next check report the
     * self status again.
     */
    override fun release() {
        userService.removeUserCallback(this)
        meetingService.removeMeetingCallback(this)
        ConfigService.removeSyncConfigCallback(this)
        listeners.clear()
        waitingList.clear()
        defaultController = null
        selfInWaitingRoom = null
    }
}
