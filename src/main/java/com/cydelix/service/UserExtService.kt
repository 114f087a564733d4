/*
 * Keeps a display order of the online meeting users and pushes it to registered UserExtCallback
 * listeners. It listens to UserService, ChatService and ConfigService VIP events. User list, role,
 * tag and joint-host changes go through updateOrderedUsers, which builds a UserListReq from the
 * local pinned and manual-sort sets only while checkUserSync returns false. onUserSyncListChanged
 * instead replaces those sets from a server-provided request. Both paths end in innerOrderUsers,
 * which runs reOrderedUsers in a main-scope coroutine and hands listeners a list mixing GNetUser
 * entries and MeetingUserGroupBean groups. release undoes the registrations made in init.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IUserExtService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.GNetUser.PropertyChangeType.chgAudioStatus
import com.cydelix.service.bean.GNetUser.PropertyChangeType.chgUserName
import com.cydelix.service.bean.GNetUser.PropertyChangeType.chgUserRoles
import com.cydelix.service.bean.GNetUserTagComparator
import com.cydelix.service.bean.Group
import com.cydelix.service.bean.MeetingUserGroupBean
import com.cydelix.service.bean.UserListReq
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserExtService : UserService.UserServiceCallBack, ChatService.ChatServiceCallBack, IUserExtService, ConfigService.ConferenceVipsCallback {

    /**
     * Taken lazily from ServiceManager.serviceMap; if no instance is stored yet, one is created by
     * reflection and stored, so later lookups through the map return that same instance.
     */
    private val userService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }
    /**
     * Same lazy lookup-or-create through ServiceManager.serviceMap as userService, for
     * ChatService.
     */
    private val chatService: ChatService by lazy {
        if (ServiceManager.serviceMap[ChatService::class.java] == null) {
            ServiceManager.serviceMap[ChatService::class.java] = ChatService::class.java.newInstance()
        }
        ServiceManager.serviceMap[ChatService::class.java] as ChatService
    }
    /**
     * Copy-on-write, so a notification loop iterates a snapshot and a listener adding or removing
     * itself during a callback does not disturb that loop.
     */
    private val userExtCallBackList: CopyOnWriteArrayList<IUserExtService.UserExtCallback> = CopyOnWriteArrayList()
    /**
     * Pinned user ids, newest pin first. reOrderedUsers emits pinned users in this set's order,
     * and a server sync replaces the whole contents.
     */
    private var userTopSet: MutableSet<Long> = LinkedHashSet()
    // 手动拖动排序的uid集合
    private val manualSortSet = LinkedHashSet<Long>()
    /**
     * VIP ums user ids in the order received; reOrderedUsers ranks VIP users by their position in
     * this list.
     */
    private var vipList = mutableListOf<Long>()
    /**
     * Handed out as GNetUser.topIndex on each pin and incremented every time; nothing in this
     * class resets it.
     */
    private var topIndex = 2
    /**
     * Set from the meeting's join tags at construction and afterwards changed only by
     * notifyGroupChanged.
     */
    private var groupMode = if (isGroupEnabled()) GROUP_BY_TAG else GROUP_NONE

    //标记标签排序是否开启了，同步是以服务端为准
    private var isTagOpened = false

    /**
     * Read-only view of the listener list used for every notification.
     */
    private val userCallbacks: List<IUserExtService.UserExtCallback>
        get() = userExtCallBackList

    companion object {
        const val GROUP_NONE = 0
        const val GROUP_BY_TAG = 1
        private const val TAG = "UserExtService"
    }

    init {
        userService?.addUserCallback(this)
        ConfigService.addConferenceVipsCallback(this)
        chatService.addChatCallback(this)
    }

    /**
     * Duplicate registrations are ignored, so a listener is notified once per event.
     */
    override fun addUserExtCallback(userExtCallBack: IUserExtService.UserExtCallback) {
        if (!userExtCallBackList.contains(userExtCallBack)) {
            userExtCallBackList.add(userExtCallBack)
        }
    }

    override fun removeUserExtCallback(userExtCallBack: IUserExtService.UserExtCallback?) {
        userExtCallBackList.remove(userExtCallBack)
    }

    /**
     * A new set is built with this user first and the old ids after it; LinkedHashSet keeps first
     * insertion, so re-pinning moves the user to the front. Example: {5, 7} with 7 pinned again
     * gives {7, 5}. Always returns true.
     */
    override fun bringUserToFront(user: GNetUser): Boolean {
        val newTopSet = LinkedHashSet<Long>().apply {
            add(user.userId)
        }
        newTopSet.addAll(userTopSet)
        userTopSet = newTopSet
        user.topIndex = topIndex++
        updateOrderedUsers()
        userCallbacks.forEach {
            it.onUserBringFront(user)
        }
        return true
    }

    /**
     * Removing an id that was not pinned changes nothing in the set, but still triggers a reorder
     * and the callbacks.
     */
    override fun cancelFrontUser(user: GNetUser): Boolean {
        userTopSet.remove(user.userId)
        user.topIndex = 0
        updateOrderedUsers()
        userCallbacks.forEach {
            it.onUserCancelFront(user)
        }
        return true
    }

    override fun isUserInFront(id: Long): Boolean {
        return userTopSet.contains(id)
    }

    /**
     * Only the share flag and change type are set, and no reorder happens; an unknown id does
     * nothing.
     */
    override fun updateUserShare(userId: Long, isShare: Boolean) {
        userService ?: return
        userService.findUser(userId)?.let { user ->
            user.isShare = isShare
            user.propertyChangeType = GNetUser.PropertyChangeType.chgShare
            userCallbacks.forEach {
                it.onUserShareChanged(user, isShare)
            }
        }
    }

    override fun initOrderedUsers(): Boolean {
        updateOrderedUsers()
        return true
    }

    /**
     * With sync on, the tag flag last set by a sync or local reorder wins; otherwise the locally
     * chosen groupMode is returned.
     */
    override fun getGroupMode(): Int {

        //如果开启了同步，那么需要以服务器为准
        return if (userService.isSyncOn()) {
            if (isTagOpened) GROUP_BY_TAG else GROUP_NONE
        } else {
            groupMode
        }
    }

    /**
     * A null meeting request or an empty join-tag list both count as disabled.
     */
    override fun isGroupEnabled(): Boolean {
        val joinTags = ConfigService.meetingReq?.joinConfTags
        return !(joinTags.isNullOrEmpty())
    }

    override fun notifyGroupChanged(mode: Int?) {
        // A null mode falls back to GROUP_NONE; any other value is stored as given.
        groupMode = mode ?: GROUP_NONE
        updateOrderedUsers()
    }

    override fun release() {
        // The pending ordering job is cancelled first so it cannot notify after the listeners are
        // cleared.
        orderUserJob?.cancel()
        userExtCallBackList.clear()
        userService?.removeUserCallback(this)
        ConfigService.removeConferenceVipsCallback(this)
        chatService.removeChatCallback(this)
    }

    override fun onUsersInitialed(users: List<GNetUser>) {
        updateOrderedUsers()
    }

    /**
     * 有人员加入到列表时调用
     *
     * @param userList 加入到列表的人员
     */
    override fun onUsersAdded(userList: MutableList<GNetUser>) {
        LogUtil.i(TAG, "onUsersAdded= $userList")
        updateOrderedUsers()
    }

    /**
     * 有人员从列表中删除时调用
     *
     * @param userList 从列表中删除的人员
     */
    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        // Departed users are unpinned, so the topSet later handed to listeners stops listing them.
        userList.forEach { userTopSet.remove(it.userId) }
        updateOrderedUsers()
    }

    override fun onUserPropertiesChanged(user: GNetUser) {
        // Only changes that can move a user cause a reorder. Names matter when ordering by name or
        // by tag, roles always, and audio only above 20 online users, where reOrderedUsers splits
        // users by audio state.
        var doReOrder = false
        when (user.propertyChangeType) {
            chgUserName -> {
                if (ConfigService.isOrderByUserName() || isTagOpened)
                    doReOrder = true
            }
            chgUserRoles -> doReOrder = true
            chgAudioStatus -> if (userService.getOnlineUserCount() > 20) {
                doReOrder = true
            }
            else -> Unit
        }

        if (doReOrder) updateOrderedUsers()
    }

    override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
        updateOrderedUsers()
    }

    override fun onUserTagChanged(oldTag: String?, user: GNetUser) {
        updateOrderedUsers()
    }

    /**
     * Server-driven path: it overwrites the tag flag, pinned set and manual-sort set, then orders
     * the request's own user list without the checkUserSync guard.
     */
    override fun onUserSyncListChanged(userListReq: UserListReq) {

        LogUtil.i(TAG, "onUserSyncListChanged: ${userListReq.userList.size}")

        //更新标签相关配置
        isTagOpened = userListReq.enableTag

        //更新置顶集合
        userTopSet.clear()
        userTopSet.addAll(userListReq.topSet)

        //更新手动排序集合
        manualSortSet.clear();
        manualSortSet.addAll(userListReq.manualSortSet)

        innerOrderUsers(userListReq)
    }

    private var orderUserJob: Job? = null

    /**
     * Local path; while sync applies it does nothing and waits for onUserSyncListChanged. The sets
     * are copied so the queued job works on snapshots that later pins cannot change.
     */
    private fun updateOrderedUsers() {
        if (!userService.checkUserSync()) {
            isTagOpened = isGroupEnabled() && (groupMode == GROUP_BY_TAG)
            val onLineUsers = userService.getOnLineUsers()
            val set = LinkedHashSet<Long>().apply { addAll(userTopSet) }
            val set2 = LinkedHashSet<Long>().apply { addAll(manualSortSet) }
            val userListReq = UserListReq(onLineUsers, set, set2, isTagOpened)
            innerOrderUsers(userListReq)
        }
    }

    private fun innerOrderUsers(userListReq: UserListReq, action: (() -> Unit)? = null) {
        // Cancelling the previous job means that, of several requests made before a job runs, only
        // the latest notifies listeners; action runs after that notification.
        orderUserJob?.cancel()
        orderUserJob = MainScope().launch {
            val orderedUsers = withContext(Dispatchers.Main) { reOrderedUsers(userListReq) }
            notifyUserOrderChanged(orderedUsers, userListReq.topSet, userListReq.enableTag)
            action?.invoke()
        }
    }

    private fun notifyUserOrderChanged(orderedUsers: List<@JvmSuppressWildcards Any>, topSet: Set<Long>, isGroupEnabled: Boolean) {
        LogUtil.d(TAG, "notifyUserOrderChanged topSet = $topSet")
        // Listeners receive a fresh list, separate from the one reOrderedUsers built.
        val list = ArrayList<Any>().apply { addAll(orderedUsers) }
        userCallbacks.forEach { it.onUserOrderChanged(list, topSet, isGroupEnabled) }
    }

    /**
     * Result order: deduplicated self, main speaker, master and joint hosts (descending
     * joinHostIndex); pinned users in topSet order; guests; then VIPs, MCU users, audio-open,
     * audio-muted and other users, either flat or split into tag groups. With no self user the
     * result is empty.
     */
    private fun reOrderedUsers(userListReq: UserListReq): List<Any> {

        val loginUser = userService.getSelf() ?: return emptyList()

        //用户列表
        val userList = userListReq.userList

        //置顶集合
        val topSet = userListReq.topSet

        //团队分组开关
        val isGroupEnabled = userListReq.enableTag

        //推送的手动排序集合
        val manualSortSet = userListReq.manualSortSet

        //开启自动排序
        val isAutoOrder = userListReq.autoOrder


        val jointHosts = ArrayList<GNetUser>()// 联席主持人
        val topUsers = LinkedHashMap<Long, GNetUser>()// 置顶用户
        val vipUsers = ArrayList<GNetUser>()// vip用户
        val iterator = LinkedHashMap<Long, Long>() //手动排序中uid对应的index
        val guestUsers = ArrayList<GNetUser>() // 来宾用户
        val mcuUsers = ArrayList<GNetUser>() // mcu用户
        val audioOpenUsers = ArrayList<GNetUser>() // 音频开放用户
        val audioCloseUsers = ArrayList<GNetUser>() // 音频关闭用户
        val otherUsers = ArrayList<GNetUser>() // 在线其他用户

        //大于20人用户音频开关显示分组
        val showAudOpt = userList.size > 20

        var originUserList: List<GNetUser> = userList.toList()

        var isManualSort = false

        // Users in the manual set get their position in it, and the others get positions after it
        // in list order. Example: manual [9, 4] with users 4, 9, 6, 8 gives indexes 1, 0, 2, 3, so
        // the order is 9, 4, 6, 8. The indexes are written onto the user objects.
        manualSortSet?.apply {
            if (size > 0) {
                //记录用户在手动排序集合中的index
                forEachIndexed { index, uid ->
                    iterator[uid] = index.toLong()
                }

                //对用户列表排序
                //对于在手动排序集合中的用户，使用手动排序
                //对于不在集合中的用户，排序到后面
                var idx = 0L
                userList.forEach {
                    iterator[it.userId]?.let { manualIndex ->
                        it.index = manualIndex
                    } ?: run {
                        it.index = size.toLong() + idx++
                    }
                }

                originUserList = userList.sortedBy { user -> user.index }

                isManualSort = true
            }
        }

        //非自动排序且没有手动排序时，按index排序
        if (!isAutoOrder && !isManualSort) {
            originUserList = userList.sortedBy { user -> user.index }
        }


        var mainSpeaker: GNetUser? = null
        var master: GNetUser? = null

        //对用户列表按照属性进行分类
        originUserList.forEach { user ->
            var otherFlag = loginUser.userId != user.userId
            if (mainSpeaker == null && user.isRoleMainSpeaker) {
                mainSpeaker = user
                otherFlag = false
            }
            if (master == null && user.isRoleMaster) {
                master = user
                otherFlag = false
            }
            if (user.isJointHost) {
                jointHosts.add(user)
                otherFlag = false
            }
            if (otherFlag && topSet.contains(user.userId)) {
                topUsers[user.userId] = user
                otherFlag = false
            }
            if (otherFlag && user.isGuest) {
                guestUsers.add(user)
                otherFlag = false
            }

            //如果是自动排序，那么不检查vip
            if (!isAutoOrder && otherFlag && vipList.contains(user.umsUserId)) {
                vipUsers.add(user)
                otherFlag = false
            }
            if (otherFlag && user.isActualMcuRoom(userService.mcuEquipmentUsers)) {
                mcuUsers.add(user)
                otherFlag = false
            }

            //如果是自动排序，那么不考虑音频开关
            if (!isAutoOrder && otherFlag && showAudOpt) {
                if (user.isAudioOpen && !user.isOldMcu) {
                    if (user.isAudioMute()) {
                        audioCloseUsers.add(user)
                    } else {
                        audioOpenUsers.add(user)
                    }
                    otherFlag = false
                }
            }
            // Users flagged isOldMcu that reach this point go into no bucket and are left out of
            // the result.
            if (otherFlag && !user.isOldMcu) {
                otherUsers.add(user)
            }
        }

        val orderedUsers = ArrayList<Any>()
        orderedUsers.addAll(getSortedUsers(arrayListOf(loginUser, mainSpeaker, master).apply { addAll(jointHosts.sortedByDescending { it.joinHostIndex }) }))
        // Walking topSet keeps the pin order; pinned ids that are not online are skipped.
        topSet.forEach { if (topUsers.containsKey(it)) orderedUsers.add(topUsers[it]!!) }
        // Collects the remaining users in a temporary list; guests go straight into orderedUsers,
        // so they come before this block and are never tag-grouped.
        ArrayList<GNetUser>().apply {
            vipUsers.sortWith(Comparator<GNetUser> { user, otherUser ->
                vipList.indexOf(user.umsUserId).compareTo(vipList.indexOf(otherUser.umsUserId))
            })
            addAll(vipUsers)
            addAll(mcuUsers)
            // Only the audio and other buckets are sorted; VIP order comes from vipList, and MCU
            // users keep list order.
            val comparator: Comparator<in GNetUser>? = when {
                isGroupEnabled -> GNetUserTagComparator()
                ConfigService.isOrderByUserName() -> ConfigService.getUserOrderComparator()
                else -> null
            }
            if (comparator != null) {
                audioOpenUsers.sortWith(comparator)
                audioCloseUsers.sortWith(comparator)
                otherUsers.sortWith(comparator)
            }

            orderedUsers.addAll(guestUsers)
            addAll(audioOpenUsers)
            addAll(audioCloseUsers)
            addAll(otherUsers)
            if (isGroupEnabled) {
                // Each user's tag is read from the TangService "joinTag" property. Configured tags
                // come first in config order, then other tags in first-seen order, then untagged
                // users under an empty name with Group.NO_GROUP. Configured tags with no users
                // produce no group.
                val joinTags = ConfigService.meetingReq?.joinConfTags?.filter { it.isNotEmpty() } ?: emptyList()
                val usersMap = LinkedHashMap<String, MutableList<GNetUser>>()
                val defaultList = ArrayList<GNetUser>()
                this.forEach {
                    val tUser = TangService.getInstance().userManager.find(it.userId)
                    val userTag = TangService.getInstance().userManager.getUserProperty(tUser, "joinTag", "")
                    if (!userTag.isNullOrEmpty()) {
                        val tagList = usersMap[userTag] ?: ArrayList()
                        tagList.add(it)
                        usersMap[userTag] = tagList
                    } else {
                        defaultList.add(it)
                    }
                }
                joinTags.forEach {
                    usersMap.remove(it)?.let { list ->
                        orderedUsers.add(MeetingUserGroupBean(it, list))
                    }
                }
                usersMap.forEach {
                    orderedUsers.add(MeetingUserGroupBean(it.key, it.value))
                }
                if (defaultList.isNotEmpty())
                    orderedUsers.add(MeetingUserGroupBean("", defaultList, Group.NO_GROUP))
            } else {
                orderedUsers.addAll(this)
            }
        }
        return orderedUsers
    }

    /**
     * 自己、主讲人、主持人、联席主持人去重
     */
    private fun getSortedUsers(users: MutableList<GNetUser?>): MutableList<GNetUser> {
        // Drops nulls and keeps the first user per userId in order. Example: self id 1, speaker id
        // 1, master id 3 gives self, master.
        val set = HashSet<Long>()
        return users.filterNotNull().fold(ArrayList()) { acc, user ->
            if (set.add(user.userId)) acc.add(user)
            acc
        }
    }

    override fun onPrivateUnReadChanged(sessionId: String, count: Long) {
        // A non-numeric session id is looked up as 0; listeners are told only when the unread flag
        // actually flips.
        userService.findUser(sessionId.toLongOrNull() ?: 0)?.let {
            if (it.isNewMessage != (count > 0)) {
                it.isNewMessage = (count > 0)
                userCallbacks.forEach { action -> action.onNewMessageReceived(it) }
            }
        }
    }

    override fun onReceiveVips(vips: List<Long>) {
        // Replaces the VIP order, which takes effect at the next reordering.
        vipList.clear()
        vipList.addAll(vips)
    }

}
