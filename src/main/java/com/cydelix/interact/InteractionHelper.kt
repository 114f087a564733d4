/*
 * Connects the meeting's config, user and messaging services to one pluggable Interaction object,
 * and relays that object's results back to the screens. setUserService registers a message
 * listener. When messaging reports onInitSuccess, init(accId) registers the config and user
 * callbacks and hands conference and user details to the Interaction. From then on, incoming
 * messages, feature toggles and host or name changes are forwarded to it. Every forward uses a
 * safe call, so nothing happens until init(Interaction) has stored an instance. release undoes the
 * registrations but keeps the stored Interaction.
 */
package com.cydelix.interact

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.store.DataStore
import com.cydelix.api.API
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.db.bean.BeanRedPacketMessage
import com.cydelix.db.dao.DaoRedPacketMessage
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.messenger.MessageListener
import com.cydelix.messenger.MessageService
import com.cydelix.service.ChatService
import com.cydelix.service.ConfigService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetUser
import java.lang.reflect.Field
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object InteractionHelper {
    /**
     * Set only by setUserService and cleared by release; every method that reads it does nothing
     * while it is null.
     */
    private var userService: UserService? = null
    private var interaction: Interaction? = null
    /**
     * Plain list, so the same callback can be added twice, and each remove drops one occurrence;
     * cleared by release.
     */
    private val callbackList = arrayListOf<InteractionCallback>()
    /**
     * Registered in init(accId). Once settings finish loading, the whole config is pushed through
     * updateConfig; later single-feature toggles are forwarded one by one.
     */
    private val configSyncCallback = object : ConfigService.ConfigSyncCallBack {
        override fun onSettingInitialed() {
            updateConfig()
        }

        override fun onMeetingInfoShowScopeChanged() {
            // do nothing
        }

        override fun onInteractiveCardChanged(enable: Boolean) {
            interaction?.onInteractiveCardConfigChanged(enable)
        }

        override fun onRedEnvelopeChanged(enable: Boolean) {
            interaction?.onRedEnvelopeConfigChanged(enable)
        }

        override fun onLotteryChanged(enable: Boolean) {
            interaction?.onLotteryConfigChanged(enable)
        }

        override fun onSignInChanged(enable: Boolean) {
            interaction?.onSignInConfigChanged(enable)
        }
    }
    private val userServiceCallBack = object : UserService.UserServiceCallBack {
        override fun onHostChanged(oldUser: GNetUser?, newUser: GNetUser?) {
            super.onHostChanged(oldUser, newUser)
            // A null old or new user is passed on as the text "null", because toString is called
            // on the nullable id.
            interaction?.onHostChanged(oldUser?.userId.toString(), newUser?.userId.toString())
        }

        override fun onUserNameChanged(user: GNetUser) {
            // Only changes to the local user's name are forwarded, with a missing name sent as an
            // empty string.
            if (user.isMySelf) onUserNameChanged(user.userName ?: "")
        }

    }

    /**
     * Must run before messaging initializes: the listener's onInitSuccess calls init(accId), which
     * needs userService for the self user and the user callbacks.
     */
    fun setUserService(userService: UserService) {
        this.userService = userService
        MessageService.addMessageListener(messageListener)
    }

    /**
     * Called from messageListener.onInitSuccess. Missing command-line or meeting values default to
     * an empty string or 0L. A present but non-numeric huid, userId or puid makes toLong throw.
     */
    fun init(accId: String) {
        ConfigService.addSyncConfigCallback(configSyncCallback)
        userService?.apply {
            addUserCallback(userServiceCallBack)
        }
        val confInfo = ConfInfo(
            ConfigService.cmdline?.confId ?: "",
            ConfigService.meetingInfo?.conferenceId ?: "",
            ConfigService.cmdline?.customerCode ?: "",
            ConfigService.meetingInfo?.conferenceTitle ?: "",
            ConfigService.cmdline?.huid?.toLong() ?: 0L
        )
        // Null when no user service is set, so name and email become empty and the phone falls
        // back to the stored value.
        val self = userService?.getSelf()
        val userInfo = UserInfo(
            ConfigService.cmdline?.userId?.toLong() ?: 0L,
            ConfigService.cmdline?.puid?.toLong() ?: 0L,
            accId,
            self?.userName ?: "",
            getUserPhoneNumber(self),
            self?.email ?: ""
        )
        interaction?.init(confInfo, userInfo, API.meetServiceUrl ?: "")
    }

    /**
     * A phone number that is blank after trimming falls back to the stored "TEMP_PHONE" value,
     * with "" as its default. Otherwise the number is returned untrimmed; for example, " 123 "
     * comes back with its spaces.
     */
    private fun getUserPhoneNumber(self: GNetUser?): String {
        return if (self?.phoneNumber?.trim().isNullOrEmpty()) {
            DataStore.get("TEMP_PHONE", "")
        } else {
            self?.phoneNumber ?: ""
        }
    }

    /**
     * Stores the implementation that every forwarding method relies on; it should be set before
     * messaging delivers onInitSuccess.
     */
    fun init(interaction: Interaction) {
        this.interaction = interaction
    }

    /**
     * Undoes the registrations made by setUserService and init(accId), but leaves the Interaction
     * instance in place.
     */
    fun release() {
        ConfigService.removeSyncConfigCallback(configSyncCallback)
        userService?.apply {
            removeUserCallback(userServiceCallBack)
        }
        userService = null
        callbackList.clear()
        MessageService.removeMessageListener(messageListener)
    }

    fun sendMessage(sessionId: String, message: String) {
        MessageService.sendMessage(sessionId, message)
    }

    /**
     * sessionId is ignored; the message always goes to the chat room, and the result reports what
     * MessageService returned.
     */
    fun sendCustomMessage(sessionId: String, message: String): Boolean {
        return MessageService.sendChatRoomCustomMessage(message)
    }

    /**
     * The ChatService is created by reflection, which needs a no-argument constructor. It is
     * stored in the shared service map, so later calls reuse that same instance.
     */
    fun makeSelfPacketMessage(sessionId: String?, message: String?, tempUserId: String, packetOrder: String) {
        // Create the chat service on first use
        val serviceMap = ServiceManager.serviceMap
        if (serviceMap[ChatService::class.java] == null) {
            serviceMap[ChatService::class.java] = ChatService::class.java.newInstance()
        }
        (serviceMap[ChatService::class.java] as ChatService).makeSelfPacketMessage(sessionId, message, tempUserId, packetOrder)
    }

    /**
     * Ids are kept only if they are all digits. The empty-string check is needed because
     * TextUtils.isDigitsOnly("") returns true. For example, ["12", "ab", ""] yields a map with
     * only key "12". Digit strings too long for a Long make toLong throw. When no user service is
     * set, the callback is never invoked.
     */
    fun queryUserInfo(ids: List<String>, async: Boolean = true, callback: (data: Map<String, GNetUser?>) -> Unit) {
        userService?.run {
            if (async) {
                // Launched on the main dispatcher, so the lookups are only deferred, not moved off
                // the main thread.
                MainScope().launch {
                    val result = ids.filter { TextUtils.isDigitsOnly(it) }.map {
                        if (it != "") {
                            it to findUser(it.toLong())
                        } else {
                            null
                        }
                    }.filterNotNull().toMap()
                    callback.invoke(result)
                }
            } else {
                val result = ids.filter { TextUtils.isDigitsOnly(it) }.map {
                    if (it != "") {
                        it to findUser(it.toLong())
                    } else {
                        null
                    }
                }.filterNotNull().toMap()
                callback.invoke(result)
            }
        }
    }

    /**
     * Returns an empty list when no user service is set or it reports no online users.
     */
    fun getAllUserId(): List<Long> {
        val ids = arrayListOf<Long>()
        userService?.getOnLineUsers()?.forEach {
            ids.add(it.userId)
        }
        return ids
    }

    fun startPacketActivity(activity: Activity) {
        interaction?.startPacketActivity(activity)
    }

    fun showRedPacketDialog(beanRedPacketMessage: BeanRedPacketMessage) {
        interaction?.showRedPacket(beanRedPacketMessage)
    }

    /**
     * The six database updates run in a background coroutine. join makes the refresh wait until
     * they finish, so ChatActivity reads the new status. The refresh happens only if ChatActivity
     * is the top activity.
     */
    fun updateRedPacketStatus(orderNo: String, opened: Boolean, received: Boolean, fail: Boolean, childOrder: String, receivedAmount: Long, qrCode: String) {
        MainScope().launch {
            GlobalScope.launch {
                DaoRedPacketMessage.getInstance().apply {
                    updateOpenStatus(orderNo, opened)
                    updateReceiveStatus(orderNo, received)
                    updateChildOrder(orderNo, childOrder)
                    updateReceivedAmount(orderNo, receivedAmount)
                    updateQrCode(orderNo, qrCode)
                    updateFailStatus(orderNo, fail)
                }
            }.join()

            val top = ActivityManager.getTopActivity()
            if (top is ChatActivity) {
                top.updateRedPacketStatus()
            }
        }
    }

    /**
     * Opens a private chat with the host, but only if both a host user and a top activity exist.
     */
    fun contactHost() {
        LogUtil.i("InteractionHelper", "contact host")
        userService?.master?.let {
            ActivityManager.getTopActivity()?.let { activity ->
                ChatActivity.openChat(activity, it.userId, true)
            }
        }
    }

    fun isRedPacketEnabled(): Boolean {
        return ConfigService.isRedPacketEnabled()
    }

    fun openCurrentInteraction() {
        interaction?.openCurrentInteraction()
    }

    fun checkInteraction() {
        interaction?.checkInteraction()
    }

    /**
     * Callbacks must not add or remove themselves while this loop runs, or the list iteration
     * throws ConcurrentModificationException.
     */
    fun onCurrentInteractionChanged(imgRes: Int) {
        LogUtil.i("Interaction", "onCurrentInteractionChanged: $imgRes, callbackList.size=${callbackList.size}")
        callbackList.forEach {
            it.onCurrentInteractionChanged(imgRes)
        }
    }

    fun addInteractionCallback(callback: InteractionCallback) {
        callbackList.add(callback)
    }

    fun removeInteractionCallback(callback: InteractionCallback) {
        callbackList.remove(callback)
    }

    fun isHost(): Boolean {
        return ConfigService.isHost()
    }

    fun onUserNameChanged(name: String) {
        interaction?.onUserNameChanged(name)
    }

    /**
     * Lazy, so the same listener instance is passed to both addMessageListener and
     * removeMessageListener.
     */
    private val messageListener by lazy {
        object : MessageListener {
            override fun onMessageReceived(from: String, content: String) {
                interaction?.dispatchMessage(from, content)
            }

            override fun onCustomMessageReceived(from: String, content: String) {
                interaction?.dispatchCustomMessage(from, content)
            }

            override fun onChatRoomMessageReceived(from: String, nickName: String, role: Int, message: String) {
                interaction?.dispatchChatRoomMessage(from, message)
            }

            override fun onChatCustomMessageReceived(from: String, message: String) {
                interaction?.dispatchChatRoomCustomMessage(from, message)
            }

            /**
             * This is the trigger for the full setup in init(accId).
             */
            override fun onInitSuccess(accId: String) {
                InteractionHelper.init(accId)
            }
        }
    }

    fun clearAllStatus() {
        interaction?.clearAllStatus()
    }

    /**
     * Targets the first InMeetingActivity in the activity list, not necessarily the visible one.
     * The update waits until that activity is resumed.
     */
    fun updateStarPrize(map: Map<Long, Pair<Int, Int>>) {
        val lastActivity = getInMeetingActivity()
        lastActivity?.apply {
            addActivityResumeObserver(this) {
                lastActivity.updateStarPrize(map)
            }
        }
    }

    fun getPrizeLayout(userId: Long): Pair<View, View>? {
        // A layout is returned only while the meeting screen is on top; otherwise null.
        return if (ActivityManager.getTopActivity() is InMeetingActivity) {
            getInMeetingActivity()?.getPrizeLayout(userId)
        } else {
            null
        }
    }

    private fun addActivityResumeObserver(activity: AppCompatActivity, block: () -> Unit) {
        // If the activity is already resumed, the block runs at once on the calling thread.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            block.invoke()
        } else {
            // This observer removes itself after the first resume, so the block runs only once.
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    activity.lifecycle.removeObserver(this)
                    block.invoke()
                }
            })
        }
    }

    private fun getInMeetingActivity(): InMeetingActivity? {
        // Reads ActivityManager's private activity list via reflection
        val declaredField: Field = ActivityManager::class.java.getDeclaredField("activityList\$delegate")
        declaredField.isAccessible = true
        val activityListLazy = declaredField.get(ActivityManager) as Lazy<ArrayList<Activity>>
        // Reading value creates the list if it has not been created yet.
        val activityList = activityListLazy.value
        if (activityList.isNotEmpty()) {
            val activities = arrayListOf<Activity>()
            activityList.forEach {
                if (it is InMeetingActivity) activities.add(it)
            }
            // The first match in list order wins.
            if (activities.isNotEmpty()) return activities[0] as InMeetingActivity
        }
        return null
    }

    /**
     * Sends all four feature flags together, unlike the single-flag forwards in
     * configSyncCallback; nothing happens while no Interaction is set.
     */
    fun updateConfig() {
        interaction?.initConfig(
            InteractiveConfig(
                ConfigService.isInteractionCardEnabled(),
                ConfigService.isRedEnvelopEnabled(),
                ConfigService.isSignInEnabled(),
                ConfigService.isLotteryEnabled()
            )
        )
    }

    /**
     * Implemented by screens that show the current interaction's icon; they are notified through
     * onCurrentInteractionChanged.
     */
    interface InteractionCallback {
        fun onCurrentInteractionChanged(imgRes: Int)
    }
}
