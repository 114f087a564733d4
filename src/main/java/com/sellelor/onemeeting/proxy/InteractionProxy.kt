/*
 * Connects the meeting app to the interaction module in both directions. Calls from the meeting
 * side, through the Interaction interface, go to RealInteraction. Calls from the module, through
 * InteractionCallback, go to InteractionHelper or to whichever activity ActivityManager reports on
 * top. init must run before anything else: it converts the conference and user models into the
 * module's own types, registers this object as the callback and sets API.BASE_URL. Sending a red
 * packet first stores a local record and only after that builds the sender's own chat message.
 */
package com.sellelor.onemeeting.proxy

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sellelor.common.mvvm.common.ActivityManager
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.InteractionCallback
import com.sellelor.interaction.RealInteraction
import com.sellelor.interaction.api.API
import com.sellelor.interaction.data.SendPacketRsp
import com.sellelor.interaction.model.InteractionConfig
import com.sellelor.interaction.model.RealConfInfo
import com.sellelor.interaction.model.RedPacket
import com.sellelor.interaction.model.UserInfo
import com.sellelor.interaction.ui.RedPacketActivity
import com.cydelix.call.AreaChoiceActivity
import com.cydelix.call.CallActivity
import com.cydelix.chat.ui.ChatActivity
import com.cydelix.db.bean.BeanRedPacketMessage
import com.cydelix.db.dao.DaoRedPacketMessage
import com.cydelix.interact.ConfInfo
import com.cydelix.interact.Interaction
import com.cydelix.interact.InteractionHelper
import com.cydelix.interact.InteractiveConfig
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.meeting.handup.HandUpListActivity
import com.cydelix.meeting.ui.InMeetingActivity
import com.cydelix.meeting.ui.NetDisconnectActivity
import com.cydelix.meeting.ui.VideoSharePreviewActivity
import com.cydelix.ready.ui.ReadyMeetingActivity
import com.cydelix.user.ui.UserCallHistoryActivity
import com.cydelix.user.ui.UserUnJoinActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A single object plays both roles, so the instance passed to registerCallback in init is the one
 * whose callback overrides the module calls.
 */
class InteractionProxy : Interaction, InteractionCallback {

    override fun init(confInfo: ConfInfo, userInfo: com.cydelix.interact.UserInfo, meetServiceUrl: String) {
        // RealConfInfo and UserInfo are built from positional arguments, so reordering fields in
        // either model shifts values silently without any compile error.
        val realConfInfo = RealConfInfo(confInfo.tempConfId, confInfo.conferenceId, confInfo.customerCode, confInfo.confName, confInfo.hostId)
        // tempUserId is passed in its string form, while the other user fields are copied as they
        // are.
        val interactionUserInfo = UserInfo(userInfo.tempUserId.toString(), userInfo.accId, userInfo.name, userInfo.userId, userInfo.phone, userInfo.email, userInfo.group)
        RealInteraction.initConfInfo(realConfInfo, interactionUserInfo)
        // Until this registration runs, the module has no way to reach the send, status and
        // navigation methods below.
        RealInteraction.registerCallback(this)

        // API.BASE_URL is a shared static. Any request made before init uses whatever value it
        // held before, and a second init replaces it for every caller.
        API.BASE_URL = meetServiceUrl
    }

    override fun initConfig(interactiveConfig: InteractiveConfig) {
        // Only these four feature flags are carried across. A flag added to InteractiveConfig
        // reaches the module only if it is copied here as well.
        val config = InteractionConfig()
        config.interactiveCard = interactiveConfig.interactiveCard
        config.redEnvelope = interactiveConfig.redEnvelope
        config.signIn = interactiveConfig.signIn
        config.lottery = interactiveConfig.lottery
        RealInteraction.initConfig(config)
    }


    override fun dispatchMessage(from: String, message: String) {
        RealInteraction.dispatchMessage(from, message)
    }

    override fun dispatchCustomMessage(from: String, message: String) {
        RealInteraction.dispatchCustomMessage(from, message)
    }

    override fun dispatchChatRoomMessage(from: String, message: String) {
        RealInteraction.dispatchChatRoomMessage(from, message)
    }

    override fun dispatchChatRoomCustomMessage(from: String, message: String) {
        val topActivity = ActivityManager.getTopActivity()
        // The flag is true only when InMeetingActivity is on top. Any other activity, or no
        // activity at all, gives false.
        val reversed = topActivity is InMeetingActivity
        RealInteraction.dispatchChatRoomCustomMessage(from, message, reversed)
    }

    override fun sendMessage(sessionId: String, message: String) {
        InteractionHelper.sendMessage(sessionId, message)
    }

    override fun sendCustomMessage(sessionId: String, message: String) {
        InteractionHelper.sendCustomMessage(sessionId, message)
    }

    override fun sendCustomMessage(sessionId: String, message: String, sendPacketRsp: SendPacketRsp, userInfo: UserInfo) {
        // The record is stored and shown only when sending succeeds. On a false result nothing is
        // saved and no self message is made.
        if (InteractionHelper.sendCustomMessage(sessionId, message)) {
            val redPacket = BeanRedPacketMessage()
            redPacket.orderNo = sendPacketRsp.orderNo
            redPacket.senderId = sendPacketRsp.creatorUmsId
            redPacket.tempUserId = userInfo.tempUserId
            redPacket.senderName = sendPacketRsp.creatorName
            // A freshly sent packet has no receiver yet, so the receiver fields start null and
            // both the opened and received flags start false.
            redPacket.receiverId = null
            redPacket.receiverName = null
            redPacket.createTime = sendPacketRsp.createTime
            redPacket.customerCode = sendPacketRsp.customerCode
            redPacket.confId = sendPacketRsp.confId
            redPacket.tempConfId = sendPacketRsp.tempConfId
            redPacket.confName = sendPacketRsp.confName
            redPacket.sourceType = sendPacketRsp.sourceType
            redPacket.redPacketType = sendPacketRsp.redPacketType
            redPacket.totalAmount = sendPacketRsp.totalAmount
            redPacket.totalNum = sendPacketRsp.totalNum
            redPacket.wishing = sendPacketRsp.wishing
            redPacket.setOpened(false)
            redPacket.setReceived(false)
            // The insert runs in GlobalScope, which uses the default dispatcher and so stays off
            // the main thread. join suspends the main-scope coroutine until the insert is done.
            // That ordering ensures makeSelfPacketMessage, which runs back on the main thread,
            // finds the stored row for this orderNo.
            MainScope().launch {
                GlobalScope.launch {
                    DaoRedPacketMessage.getInstance().insert(redPacket)
                }.join()
                InteractionHelper.makeSelfPacketMessage(sessionId, message, userInfo.tempUserId, sendPacketRsp.orderNo)
            }
        }
    }

    override fun updateRedPacketStatus(
        orderNo: String,
        opened: Boolean,
        received: Boolean,
        fail: Boolean,
        childOrder: String,
        receivedAmount: Long,
        qrCode: String
    ) {
        InteractionHelper.updateRedPacketStatus(orderNo, opened, received, fail, childOrder, receivedAmount, qrCode)
    }

    override fun contactHost() {
        InteractionHelper.contactHost()
    }

    override fun onCurrentInteractionChanged(imgRes: Int) {
        InteractionHelper.onCurrentInteractionChanged(imgRes)
    }

    override fun isRedPacketEnabled(): Boolean {
        return InteractionHelper.isRedPacketEnabled()
    }

    override fun isHost(): Boolean {
        return InteractionHelper.isHost()
    }

    override fun updateStarPrize(map: Map<Long, Pair<Int, Int>>) {
        InteractionHelper.updateStarPrize(map)
    }

    override fun getPrizeLayout(userId: Long): Pair<View, View>? {
        return InteractionHelper.getPrizeLayout(userId)
    }

    override fun getAllUserId(): List<Long> {
        return InteractionHelper.getAllUserId()
    }

    override fun getInteractionTarget(): Activity? {
        // These are the activities that can host interaction UI.
        // ActivityManager.findActivityInList picks the result from among them, and returns null
        // when none applies.
        val activityList = arrayListOf<Class<out Activity>>(
            JoinMeetingActivity::class.java,
            InMeetingActivity::class.java,
            NetDisconnectActivity::class.java,
            CallActivity::class.java,
            UserUnJoinActivity::class.java,
            UserCallHistoryActivity::class.java,
            ReadyMeetingActivity::class.java,
            ChatActivity::class.java,
            HandUpListActivity::class.java,
            AreaChoiceActivity::class.java,
            VideoSharePreviewActivity::class.java
        )
        // The feedback and customer service screens are added only when their classes can be
        // loaded in this build.
        getFeedBackActivity()?.run {
            activityList.add(this)
        }
        getCustomerServiceActivity()?.run {
            activityList.add(this)
        }
        return ActivityManager.findActivityInList(activityList)
    }

    /**
     * Class.forName throws when the class is absent. The exception is logged at info level and
     * null is returned, so a missing module just shortens the list. The cast to Class<out
     * Activity> is not checked.
     */
    private fun getFeedBackActivity(): Class<out Activity>? = try {
        Class.forName("com.sellelor.log.feedback.FeedbackActivity") as Class<out Activity>
    } catch (ex: Exception) {
        LogUtil.i("InteractionProxy", ex.localizedMessage)
        null
    }

    private fun getCustomerServiceActivity(): Class<out Activity>? = try {
        Class.forName("com.sellelor.customer.ui.CustomerServiceActivity") as Class<out Activity>
    } catch (ex: Exception) {
        LogUtil.i("InteractionProxy", ex.localizedMessage)
        null
    }

    override fun isPublicChat(): Boolean {
        val topActivity = ActivityManager.getTopActivity()
        // Both checks are needed: isPublicChat exists only on ChatActivity, and the smart cast
        // after is makes that call possible.
        return topActivity is ChatActivity && topActivity.isPublicChat()
    }

    override fun queryUserInfo(ids: List<String>, async: Boolean, callback: (Map<String, UserInfo>) -> Unit) {
        InteractionHelper.queryUserInfo(ids, async) {
            val map = mutableMapOf<String, UserInfo>()
            // map is used only to walk the entries. Each entry keeps its key, a null userName
            // becomes an empty string, and fields the result does not carry stay null (accid, which
            // cannot be null, stays empty).
            it.map {
                map[it.key] = UserInfo(it.value?.userId.toString(), "", it.value?.userName ?: "", null, null, null, null, it.value?.imagePath)
            }
            // The callback runs once, with every converted entry, from whatever thread
            // InteractionHelper uses to call its lambda.
            callback.invoke(map)
        }
    }

    override fun startPacketActivity(activity: Activity) {
        // The activity is started from the caller's own context with a plain Intent and no extra
        // flags.
        activity.startActivity(Intent(activity, RedPacketActivity::class.java))
    }

    override fun showRedPacket(beanRedPacketMessage: BeanRedPacketMessage) {
        // The positional order must match RedPacket's constructor. The list at position fourteen
        // starts empty, and status fields such as opened, received, fail, childOrder, qrCode and
        // receivedAmount come from the stored bean.
        val redPacket = RedPacket(
            beanRedPacketMessage.orderNo,
            beanRedPacketMessage.customerCode,
            beanRedPacketMessage.confId,
            beanRedPacketMessage.confName,
            beanRedPacketMessage.compereUmsId,
            beanRedPacketMessage.sourceType,
            beanRedPacketMessage.redPacketType,
            beanRedPacketMessage.totalAmount,
            beanRedPacketMessage.totalNum,
            beanRedPacketMessage.wishing,
            beanRedPacketMessage.tempUserId,
            beanRedPacketMessage.senderId,
            beanRedPacketMessage.senderName,
            arrayListOf(),
            beanRedPacketMessage.isOpened,
            beanRedPacketMessage.isReceived,
            beanRedPacketMessage.isFail,
            beanRedPacketMessage.childOrder,
            beanRedPacketMessage.qrCode,
            beanRedPacketMessage.receivedAmount
        )
        // The bean is converted so that the module's dialog only needs its own RedPacket type.
        RealInteraction.showRedPacketDialog(redPacket)
    }

    override fun openRedPacket(orderNo: String) {
        // Opening a packet only refreshes the chat screen's packet status, and only when
        // ChatActivity is on top. With any other top activity the call does nothing.
        val topActivity = ActivityManager.getTopActivity()
        if (topActivity is ChatActivity) {
            topActivity.updateRedPacketStatus()
        }
    }

    override fun receiveRedPacket(orderNo: String) {
        // Handled the same way as openRedPacket: a ChatActivity on top refreshes its packet
        // status, and otherwise nothing happens.
        val topActivity = ActivityManager.getTopActivity()
        if (topActivity is ChatActivity) {
            topActivity.updateRedPacketStatus()
        }
    }

    override fun openCurrentInteraction() {
        RealInteraction.openCurrentInteraction()
    }

    override fun onUserNameChanged(name: String) {
        RealInteraction.onUserNameChanged(name)
    }

    override fun onHostChanged(oldId: String, newId: String) {
        RealInteraction.onHostChanged(oldId, newId)
    }

    override fun checkInteraction() {
        // The meeting side's check request maps onto the module's query of the current
        // interaction.
        RealInteraction.queryInteraction()
    }

    override fun clearAllStatus() {
        // Clears the module's interaction state. initConfig and the config-changed calls can then
        // set the flags again.
        RealInteraction.clearAllStatus()
    }

    override fun onInteractiveCardConfigChanged(enabled: Boolean) {
        // These four handlers toggle one feature at a time while the app runs. initConfig, by
        // contrast, sets all four flags at once.
        RealInteraction.onInteractiveCardConfigChanged(enabled)
    }

    override fun onRedEnvelopeConfigChanged(enabled: Boolean) {
        RealInteraction.onRedEnvelopeConfigChanged(enabled)
    }

    override fun onLotteryConfigChanged(enabled: Boolean) {
        RealInteraction.onLotteryConfigChanged(enabled)
    }

    override fun onSignInConfigChanged(enabled: Boolean) {
        RealInteraction.onSignInConfigChanged(enabled)
    }

    override fun <T : AppCompatActivity> getChatActivityClass(): Class<T>? {
        // Because of type erasure, the as? cast is not checked against T at run time. The caller
        // gets ChatActivity's class whatever T it asks for, and the cast itself never yields null.
        return ChatActivity::class.java as? Class<T>
    }

    override fun <T : AppCompatActivity> getMeetingActivityClass(): Class<T>? {
        // Same unchecked generic cast as above, this time for InMeetingActivity.
        return InMeetingActivity::class.java as? Class<T>
    }
}
