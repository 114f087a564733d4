/*
 * Tracks raised hands and granted speaking by reading two customized roles off each user, and sets
 * or clears those roles through UserService's addPowers and removePowers. On creation it registers
 * as a user callback and builds its list from the online users. After that, onUsersInitialed
 * rebuilds the list, onUserPropertiesChanged merges one user into it, and onUsersRemoved drops
 * entries. Listeners get per-entry add, remove and change events, the counts after each change,
 * and this client's own state transitions. release unregisters and resets all state.
 */
package com.cydelix.meeting.handup

import com.cydelix.service.AudioService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.base.BaseService
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.UserCustomizedRole
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 举手服务
 *
 * A raised hand is the user's hand-up role, being allowed to speak is the hand-up speak role.
 * The service keeps the list of users with a raised hand (state 1) or speaking (state 2) from the
 * users' role changes, and tells its listeners about the list, the counts and this client's own
 * hand-up state.
 */
class HandUpService : BaseService, UserService.UserServiceCallBack {

    companion object {
        const val STATE_NONE = 0
        const val STATE_HAND_UP = 1
        const val STATE_SPEAKING = 2

        /**
         * Kept as Long so they go straight into the role lists passed to addPowers and
         * removePowers.
         */
        private val ROLE_HANDUP = UserCustomizedRole.ROLE_HANDUP.toLong()
        private val ROLE_HANDUP_SPEAK = UserCustomizedRole.ROLE_HANDUP_SPEAK.toLong()
    }

    private val listeners = CopyOnWriteArrayList<HandUpServiceListener>()

    /**
     * Holds only users in STATE_HAND_UP or STATE_SPEAKING. updateUser looks up by userId before
     * adding, so it never adds a second entry for a listed user.
     */
    private val handUpList = CopyOnWriteArrayList<HandUpData>()

    private val userService: UserService by lazy { ServiceManager.getService<UserService>() }
    private val audioService: AudioService by lazy { ServiceManager.getService<AudioService>() }
    private val meetingService: MeetingService by lazy { ServiceManager.getService<MeetingService>() }

    /**
     * This client's state as last seen, to tell what changed.
     */
    private var selfState = STATE_NONE

    /**
     * Set while this client lowers its own hand, so the change is not taken for the host's.
     */
    private var cancellingBySelf = false

    /**
     * userService is lazy and is first resolved here, so ServiceManager must already provide it
     * when this service is built.
     */
    init {
        userService.addUserCallback(this)
        initHandUpList(userService.getOnLineUsers())
    }

    fun addHandUpServiceListener(listener: HandUpServiceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeHandUpServiceListener(listener: HandUpServiceListener) {
        listeners.remove(listener)
    }

    fun isHandUp(): Boolean = userService.getSelf().hasHandupRole()

    fun isSpeaking(): Boolean = userService.getSelf().hasSpeakRole()

    fun isAudioOpen(): Boolean = userService.getSelf().isAudioOpen

    /**
     * 举手
     */
    fun handUp(): Boolean {
        // Listeners hear onHandUp only when addPowers succeeds. The list is not touched here; it
        // changes only through the user callbacks.
        val result = userService.addPowers(listOf(userService.getSelf().userId), listOf(ROLE_HANDUP))
        if (result) {
            listeners.forEach { it.onHandUp() }
        }
        return result
    }

    /**
     * 放下手，发言中时同时结束发言
     */
    fun cancelHandUp(): Boolean {
        val self = userService.getSelf()
        // Returns false without a server call when there is nothing to lower.
        if (!self.hasHandupRole() && !self.hasSpeakRole()) {
            return false
        }
        // Set before removePowers, so that when the self state later drops from speaking,
        // onSelfStateChanged reports onSpeakingCancelled(false).
        cancellingBySelf = true
        // Both roles are removed, so a speaking user also stops speaking.
        return userService.removePowers(listOf(self.userId), listOf(ROLE_HANDUP, ROLE_HANDUP_SPEAK))
    }

    /**
     * 允许举手的用户发言
     */
    fun allowSpeak(user: GNetUser): Boolean {
        val result = userService.addPowers(listOf(user.userId), listOf(ROLE_HANDUP_SPEAK))
        if (result) {
            // Unmutes the user at once, while inviteSpeak only grants the role and sends an
            // invitation message.
            audioService.unMuteUser(user.userId)
        }
        return result
    }

    /**
     * 邀请用户发言
     */
    fun inviteSpeak(user: GNetUser): Boolean {
        val result = userService.addPowers(listOf(user.userId), listOf(ROLE_HANDUP_SPEAK))
        if (result) {
            meetingService.sendCustomMessage(listOf(user.userId), "inviteSpeaking,{}")
        }
        return result
    }

    /**
     * 结束用户发言，用户收到消息后自己静音
     */
    fun stopSpeak(user: GNetUser): Boolean {
        val result = userService.removePowers(listOf(user.userId), listOf(ROLE_HANDUP, ROLE_HANDUP_SPEAK))
        if (result) {
            // The roles are already removed here; the custom message asks the user's own client to
            // mute itself.
            meetingService.sendCustomMessage(listOf(user.userId), "stopUserSpeak,{\"isMuteBySelf\":true}")
        }
        return result
    }

    /**
     * 结束所有人发言
     */
    fun stopAllSpeak() {
        // filter copies the speaking entries first, so the list stays stable while stopSpeak runs.
        // Entries whose user is null are skipped.
        handUpList.filter { it.state == STATE_SPEAKING }.forEach { data ->
            data.user?.let { stopSpeak(it) }
        }
    }

    /**
     * Returns a copy, so callers cannot change the service's list.
     */
    fun getHandUpList(): List<HandUpData> = ArrayList(handUpList)

    /**
     * Reports the number of users with a raised hand or speaking, and of those speaking.
     */
    fun getHandUpCountInfo(callback: (Int, Int) -> Unit) {
        callback(handUpList.size, handUpList.count { it.state == STATE_SPEAKING })
    }

    /**
     * Speaking wins over a raised hand: a user holding both roles counts as STATE_SPEAKING.
     */
    private fun stateOf(user: GNetUser): Int = when {
        user.hasSpeakRole() -> STATE_SPEAKING
        user.hasHandupRole() -> STATE_HAND_UP
        else -> STATE_NONE
    }

    private fun initHandUpList(users: List<GNetUser>) {
        // Rebuilds from scratch. selfState is set directly without onSelfStateChanged, so an init
        // never fires self events. If self is not among the users, selfState is left unchanged.
        handUpList.clear()
        users.forEach {
            val state = stateOf(it)
            if (state != STATE_NONE) {
                handUpList.add(HandUpData(it.userId, it, state))
            }
            if (it.isMySelf) {
                selfState = state
            }
        }
        notifyListChanged()
    }

    private fun updateUser(user: GNetUser) {
        val state = stateOf(user)
        // There are four outcomes: the entry leaves, a new entry joins, an entry's state changes,
        // or nothing changed. The last returns before any self or count event. For example, a user
        // with a raised hand who is allowed to speak goes from 1 to 2 and takes the third branch.
        val old = handUpList.firstOrNull { it.userId == user.userId }
        when {
            state == STATE_NONE && old != null -> {
                handUpList.remove(old)
                listeners.forEach { it.onHandUpDataRemoved(old) }
            }
            state != STATE_NONE && old == null -> {
                val data = HandUpData(user.userId, user, state)
                handUpList.add(data)
                listeners.forEach { it.onHandUpDataAdded(data) }
            }
            old != null && old.state != state -> {
                old.state = state
                // The user object is replaced, so the entry carries the latest properties.
                old.user = user
                listeners.forEach { it.onHandUpDataChanged(old) }
            }
            else -> return
        }
        if (user.isMySelf) {
            onSelfStateChanged(state)
        }
        notifyCountChanged()
    }

    private fun onSelfStateChanged(state: Int) {
        val oldState = selfState
        selfState = state
        // Worked cases: 1→2 fires onAllowedSpeaking. 2→0 fires onSpeakingCancelled(byHost), where
        // byHost is true unless cancelHandUp set the flag. 1→0 calls the listeners' cancelHandUp.
        // 2→1 fires nothing.
        if (state == STATE_SPEAKING && oldState != STATE_SPEAKING) {
            listeners.forEach { it.onAllowedSpeaking() }
        } else if (state == STATE_NONE && oldState != STATE_NONE) {
            if (oldState == STATE_SPEAKING) {
                val byHost = !cancellingBySelf
                listeners.forEach { it.onSpeakingCancelled(byHost) }
            } else {
                listeners.forEach { it.cancelHandUp() }
            }
            // Reset after every drop to STATE_NONE, whichever branch ran.
            cancellingBySelf = false
        }
    }

    private fun notifyCountChanged() {
        val total = handUpList.size
        val speaking = handUpList.count { it.state == STATE_SPEAKING }
        listeners.forEach { it.onHandUpCountChanged(total, speaking) }
    }

    private fun notifyListChanged() {
        val list = getHandUpList()
        listeners.forEach { it.onHandUpListChanged(list) }
        notifyCountChanged()
    }

    override fun onUsersInitialed(users: List<GNetUser>) {
        initHandUpList(users)
    }

    override fun onUserPropertiesChanged(user: GNetUser) {
        updateUser(user)
    }

    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        // Each removed entry gets its own event, and counts are sent once, only if something was
        // removed. selfState is not changed here.
        var changed = false
        userList.forEach { user ->
            handUpList.firstOrNull { it.userId == user.userId }?.let { data ->
                handUpList.remove(data)
                listeners.forEach { it.onHandUpDataRemoved(data) }
                changed = true
            }
        }
        if (changed) {
            notifyCountChanged()
        }
    }

    override fun release() {
        // Listeners are cleared before the list, so clearing it sends no removal events.
        userService.removeUserCallback(this)
        listeners.clear()
        handUpList.clear()
        selfState = STATE_NONE
        cancellingBySelf = false
    }
}
