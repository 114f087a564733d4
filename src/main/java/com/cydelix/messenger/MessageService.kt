/*
 * Routes meeting chat between callers and the underlying messengers. In non-live mode, init
 * creates one TangMessenger that serves as both messenger and tangMessenger, and it reports
 * success at once. In live mode, init creates a separate TangMessenger and starts a retry loop
 * that requests a live user from the API. Only after that request succeeds does it initialize the
 * custom messenger as messenger and notify listeners. Incoming messages pass through the
 * on...Received methods to the registered listeners. One-to-one, custom and waiting-room sends use
 * tangMessenger, while chat-room sends and role updates use messenger.
 */
package com.cydelix.messenger

import android.text.TextUtils

import com.sellelor.common.utils.LogUtil
import com.cydelix.TangSdkApp
import com.cydelix.data.CreateLiveUserReq
import com.cydelix.interact.InteractionHelper
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser

object MessageService {

    private const val TAG = "MessageService"

    /**
     * Set in init; until then, role lookups and sender-name resolution are skipped.
     */
    private var userService: UserService? = null

    /**
     * Target of chat-room sends and role changes. In live mode it stays null until doRetry
     * succeeds, so chat-room sends return false before then.
     */
    private var messenger: IMeetingMessenger? = null

    private var tangMessenger: TangMessenger? = null

    /**
     * Must be supplied through setCustomMessenger before the live retry succeeds; otherwise
     * messenger is never set in live mode.
     */
    private var customMessenger: IMeetingMessenger? = null

    private val messageListeners = mutableListOf<MessageListener>()
    private val waitingRoomMessageListeners = mutableListOf<WaitingRoomMessageListener>()

    private var reconnectAssistant: ReconnectAssistant? = null

    /**
     * Role changes matter only for the local user, so both the old and the new host are checked:
     * the local user may lose or gain the host role.
     */
    private val userServiceCallBack = object : UserService.UserServiceCallBack {

        override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            if (oldUser != null && oldUser.isMySelf) {
                onRoleChanged(oldUser)
            }
            if (newUser != null && newUser.isMySelf) {
                onRoleChanged(newUser)
            }
        }

        override fun onJointHostChanged(user: GNetUser, isJointHost: Boolean) {
            if (user.isMySelf) {
                onRoleChanged(user)
            }
        }
    }

    fun init(initParam: InitParam, userService: UserService) {
        this.userService = userService
        if (initParam.isLive) {
            userService.addUserCallback(userServiceCallBack)
            retryGetInitParam()
            tangMessenger = TangMessenger().apply {
                init(TangSdkApp.appContext, initParam)
            }
        } else {
            messenger = TangMessenger()
            tangMessenger = messenger as TangMessenger
            messenger?.init(TangSdkApp.appContext, initParam)
            // Non-live mode has no account id, so listeners get an empty string.
            messageListeners.forEach {
                it.onInitSuccess("")
            }
        }
    }

    private fun initLiveMessenger(initParam: InitParam) {
        ConfigService.isLiveParamValid = true
        val user = userService?.getSelf()
        if (user != null) {
            // If the local user is not known yet, the role already in initParam is kept.
            initParam.role = getMyRole(user)
        }
        // When no custom messenger was set, this block is skipped but listeners are still told
        // init succeeded.
        customMessenger?.apply {
            init(TangSdkApp.appContext, initParam)
            this@MessageService.messenger = this
        }
        messageListeners.forEach {
            it.onInitSuccess(initParam.accId)
        }
    }

    fun onMessageReceived(from: String, message: String) {
        LogUtil.i(TAG, "onMessageReceived, [$from]")
        messageListeners.forEach {
            it.onMessageReceived(from, message)
        }
    }

    fun onCustomMessageReceived(from: String, message: String) {
        LogUtil.i(TAG, "onCustomMessageReceived, [$from]: $message")
        messageListeners.forEach {
            it.onCustomMessageReceived(from, message)
        }
    }

    fun onChatRoomMessageReceived(from: String, nickName: String, role: Int, message: String) {
        var rl = role
        var name = nickName
        LogUtil.i(TAG, "onMessageReceived, from : $from")
        // The empty check is needed because isDigitsOnly accepts an empty string. For example, a
        // digit-only id "1024" that matches a joint host takes that user's name and role 3, while
        // "abc" keeps the given nickName and role.
        if (from != "" && TextUtils.isDigitsOnly(from)) {
            val user = userService?.findUser(from.toLong())
            if (user != null) {
                name = user.userName ?: ""
                // 1: host, 3: joint host, 2: guest in a cloud-work meeting, 0: anyone else
                rl = when {
                    user.isRoleMaster -> 1
                    user.isJointHost -> 3
                    ConfigService.meetingInfo?.isCloudWork() == true && user.isGuest -> 2
                    else -> 0
                }
            }
        }
        messageListeners.forEach {
            it.onChatRoomMessageReceived(from, name, rl, message)
        }
    }

    fun onWaitingRoomMessageReceived(from: String, nickName: String, receiverId: Long, receiverName: String, role: Int, message: String) {
        LogUtil.i(TAG, "onWaitingRoomMessageReceived : $from")
        waitingRoomMessageListeners.forEach {
            it.onWaitingRoomMessageReceived(from, nickName, receiverId, receiverName, role, message)
        }
    }

    fun onChatRoomCustomMessageReceived(from: String, message: String) {
        LogUtil.i(TAG, "onCustomMessageReceived : $from")
        messageListeners.forEach {
            it.onChatCustomMessageReceived(from, message)
        }
    }

    fun setCustomMessenger(messenger: IMeetingMessenger) {
        customMessenger = messenger
    }

    fun sendMessage(sessionId: String, message: String) : Boolean {
        // Returns false while tangMessenger is null, that is, before init or after release.
        return tangMessenger?.sendMessage(sessionId, message)?:false
    }

    fun sendChatRoomMessage(message: String): Boolean{
        // Chat-room messages always go to session "0".
        return messenger?.sendChatRoomMessage("0", message)?:false
    }

    fun sendCustomMessage(sessionId: String, message: String): Boolean{
        return tangMessenger?.sendCustomMessage(sessionId, message)?:false
    }

    fun sendChatRoomCustomMessage(message: String): Boolean{
        return messenger?.sendChatRoomCustomMessage("0", message)?:false
    }

    fun sendWaitingRoomMessage(sessionId: String, message: String): Boolean {
        return tangMessenger?.sendWaitingRoomMessage(sessionId, message)?:false
    }

    fun addMessageListener(messageListener: MessageListener) {
        messageListeners.add(messageListener)
    }

    fun removeMessageListener(messageListener: MessageListener) {
        messageListeners.remove(messageListener)
    }

    /**
     * Same name as the overload above, chosen by parameter type; it adds to the separate
     * waiting-room list.
     */
    fun addMessageListener(waitingRoomMessageListener: WaitingRoomMessageListener) {
        waitingRoomMessageListeners.add(waitingRoomMessageListener)
    }

    fun removeMessageListener(waitingRoomMessageListener: WaitingRoomMessageListener) {
        waitingRoomMessageListeners.remove(waitingRoomMessageListener)
    }

    /**
     * The second lambda runs doRetry, and its Boolean result is handed back to ReconnectAssistant.
     */
    private fun retryGetInitParam() {
        LogUtil.i(TAG, "retry get init param")
        reconnectAssistant = ReconnectAssistant().apply {
            quicklyReconnect({
                LogUtil.i(TAG, "request accid failed")
            }, { doRetry() })
        }
    }

    private suspend fun doRetry() : Boolean {
        val cmdline = ConfigService.cmdline
        val user = ConfigService.self
        var retrySuccess = false
        val userName = user?.userName ?: ""
        // A missing huid gives a bind id of 0.
        val bindId = cmdline?.huid?.toLong() ?: 0L
        // Without a cmdline, no request is sent and the attempt reports false.
        val req = cmdline?.let { CreateLiveUserReq(bindId, it.cid, it.confId, it.userId, name = userName) } ?: return retrySuccess
        try {
            val res = ServiceManager.apiService().createLiveUser(req)
            if (res.isSuccess()) {
                val result = res.result
                // A successful response with a null or invalid result still counts as a failed
                // attempt.
                if (result != null && result.valid()) {
                    ConfigService.liveUser = result
                    retrySuccess = true
                    val accId = result.accId
                    val token = result.token
                    val key = result.appKey
                    val roomId = (result.roomId)
                    val confId = (ConfigService.cmdline?.confId) ?: ""
                    // The first argument, true, marks the parameters as live; confId falls back to
                    // an empty string when cmdline has none.
                    val initParam = InitParam(true, key, token, accId, roomId, confId, userName)
                    initLiveMessenger(initParam)
                    InteractionHelper.updateConfig()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the API call are logged, and the attempt returns false.
            e.printStackTrace()
        }
        return retrySuccess
    }

    fun onRoleChanged(newUser: GNetUser) {
        // Does nothing while messenger is null, as in live mode before the retry succeeds.
        messenger?.onRoleChanged(getMyRole(newUser))
    }

    // 1: host, 3: joint host, 0: non-guest in a cloud-work meeting, 2: anyone else
    private fun getMyRole(user: GNetUser): Int {
        return when {
            user.isRoleMaster -> 1
            user.isJointHost -> 3
            ConfigService.meetingInfo?.isCloudWork() == true && !user.isGuest -> 0
            else -> 2
        }
    }

    fun release() {
        userService?.removeUserCallback(userServiceCallBack)

        reconnectAssistant?.release()

        messageListeners.clear()
        // In non-live mode both fields point to the same object, so this identity check keeps it
        // from being released twice.
        if (tangMessenger !== messenger) {
            tangMessenger?.release()
        }
        tangMessenger = null
        messenger?.release()
        messenger = null
    }
}
