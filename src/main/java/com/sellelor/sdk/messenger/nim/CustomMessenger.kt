/*
 * init stores the parameters, sets up NIM, registers the custom attachment parser and three
 * observers, then logs in. Once login succeeds, the status observer enters the chat room. Incoming
 * messages pass through dispatch, which builds a MessageInfo stamped with the current role and
 * routes it by room and by custom type to one of the four received methods. Each of those fans out
 * to every registered callback. A send returns only whether the NIM call was issued; its outcome
 * goes to a CustomRequestCallback tagged with a sequence number. release removes the observers,
 * leaves the room, logs out, then clears callbacks and parameters.
 */
package com.sellelor.sdk.messenger.nim

import android.content.Context
import android.util.Log
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellelor.sdk.messenger.IMessenger
import com.sellelor.sdk.messenger.MessageInfo
import com.sellelor.sdk.messenger.MessengerCallback
import com.sellelor.sdk.messenger.MessengerParam
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Messenger over NetEase NIM: logs in with the meeting's account and token, enters the live chat
 * room, sends one-to-one and chat-room text and custom messages and hands received one-to-one and
 * chat-room ones to the registered callbacks.
 */
class CustomMessenger(private val context: Context) : IMessenger {

    /**
     * Iteration works on a snapshot, so registering or removing a callback during dispatch does
     * not disturb the loop in progress. addIfAbsent keeps each callback only once.
     */
    private val callbacks = CopyOnWriteArrayList<MessengerCallback>()
    /**
     * Numbers each send for its CustomRequestCallback. The first send gets 1, and the counter is
     * not reset by release.
     */
    private val seq = AtomicLong(0)
    /**
     * This is null before init and after release. While it is null, room sends return false, the
     * status observer does nothing and release skips leaving the room.
     */
    private var param: MessengerParam? = null
    /**
     * Copied into every MessageInfo that dispatch builds. A change made through onRoleChanged
     * affects only messages dispatched after it.
     */
    private var role = 0

    /**
     * A null list is skipped. Otherwise each message goes through dispatch in the order delivered.
     */
    private val receiveObserver = Observer<List<IMMessage>> { messages ->
        messages?.forEach { dispatch(it) }
    }

    private val roomObserver = Observer<List<ChatRoomMessage>> { messages ->
        messages?.forEach { dispatch(it) }
    }

    // NIM refuses the room until the login has succeeded
    private val statusObserver = Observer<StatusCode> { status ->
        if (status == StatusCode.LOGINED) param?.let {
            // Runs every time the status becomes LOGINED, so a later re-login enters the room
            // again. The room id is passed as a string, and the user's own name is the room
            // nickname.
            NIMClient.getService(ChatRoomService::class.java).enterChatRoom(EnterChatRoomData(it.roomId.toString()).apply { nick = it.selfName })
        }
    }

    override fun init(context: Context, param: MessengerParam) {
        this.param = param
        this.role = param.role
        // The application context is used, so the NIM client holds no Activity.
        NIMClient.init(context.applicationContext, LoginInfo(param.accId, param.token, param.appKey),
            com.netease.nimlib.sdk.SDKOptions().apply { appKey = param.appKey })
        // Registered before the observers and before login, so custom attachments received after
        // login are parsed and can be turned to JSON in dispatch.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, true)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(roomObserver, true)
        // The status observer is registered before the login call, so the LOGINED change that
        // triggers room entry is observed.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(statusObserver, true)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(param.accId, param.token, param.appKey))
    }

    override fun registerMessengerCallback(callback: MessengerCallback) {
        callbacks.addIfAbsent(callback)
    }

    override fun unRegisterMessengerCallback(callback: MessengerCallback) {
        callbacks.remove(callback)
    }

    override fun sendMessage(messageInfo: MessageInfo): Boolean {
        // fromSessionId is used as the one-to-one recipient of the text message.
        val message = MessageBuilder.createTextMessage(messageInfo.fromSessionId, SessionTypeEnum.P2P, messageInfo.message)
        // True only means the send was issued; delivery is reported later to the request callback.
        return send(message)
    }

    /**
     * dispatch also calls this. It hands the message to each registered callback in registration
     * order.
     */
    override fun onMessageReceived(messageInfo: MessageInfo) {
        callbacks.forEach { it.onMessageReceived(messageInfo) }
    }

    override fun onRoleChanged(newRole: Int) {
        role = newRole
    }

    override fun sendCustomMessage(messageInfo: MessageInfo): Boolean {
        // The message text becomes the attachment's JSON unchanged, so the receiver gets the same
        // text back through dispatch.
        val message = MessageBuilder.createCustomMessage(
            messageInfo.fromSessionId, SessionTypeEnum.P2P, DefaultCustomAttachment(messageInfo.message)
        )
        return send(message)
    }

    override fun onCustomMessageReceived(messageInfo: MessageInfo) {
        callbacks.forEach { it.onCustomMessageReceived(messageInfo) }
    }

    override fun sendChatRoomMessage(messageInfo: MessageInfo): Boolean {
        // Returns false without sending when init has not run or release has cleared param.
        val roomId = param?.roomId ?: return false
        return send(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId.toString(), messageInfo.message))
    }

    override fun onChatRoomMessageReceived(messageInfo: MessageInfo) {
        callbacks.forEach { it.onChatRoomMessageReceived(messageInfo) }
    }

    override fun sendChatRoomCustomMessage(messageInfo: MessageInfo): Boolean {
        val roomId = param?.roomId ?: return false
        return send(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId.toString(), DefaultCustomAttachment(messageInfo.message)))
    }

    override fun onChatCustomMessageReceived(messageInfo: MessageInfo) {
        callbacks.forEach { it.onChatCustomMessageReceived(messageInfo) }
    }

    override fun release() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, false)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(roomObserver, false)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(statusObserver, false)
        // Leaves the room only while param is still set, so calling release a second time skips
        // this step.
        param?.let { NIMClient.getService(ChatRoomService::class.java).exitChatRoom(it.roomId.toString()) }
        NIMClient.getService(AuthService::class.java).logout()
        // Callbacks cleared here must be registered again after a new init.
        callbacks.clear()
        param = null
    }

    private fun send(message: IMMessage): Boolean {
        return try {
            // Chat-room messages go through ChatRoomService and all others through MsgService, so
            // the builder used decides the route.
            val future = if (message is ChatRoomMessage) NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
            else NIMClient.getService(MsgService::class.java).sendMessage(message, false)
            future.setCallback(CustomRequestCallback(seq.incrementAndGet()))
            true
        } catch (e: Exception) {
            // Any exception while handing the message to NIM is logged and reported to the caller
            // as false.
            Log.e(CustomRequestCallback.TAG, "send message failed", e)
            false
        }
    }

    private fun dispatch(message: IMMessage) {
        // A custom message yields its attachment's JSON, and any other message yields its content.
        // A missing value becomes an empty string.
        val text = if (message.msgType == MsgTypeEnum.custom) {
            message.attachment?.toJson(false) ?: ""
        } else {
            message.content ?: ""
        }
        // A missing account, session or nickname becomes an empty string, and the role is the one
        // current at receipt.
        val info = MessageInfo(message.fromAccount ?: "", message.sessionId ?: "", text, message.fromNick ?: "", role)
        // For example, a custom chat-room message goes to onChatCustomMessageReceived, and a plain
        // one-to-one text goes to onMessageReceived.
        if (message is ChatRoomMessage) {
            if (message.msgType == MsgTypeEnum.custom) onChatCustomMessageReceived(info) else onChatRoomMessageReceived(info)
        } else if (message.msgType == MsgTypeEnum.custom) {
            onCustomMessageReceived(info)
        } else {
            onMessageReceived(info)
        }
    }
}
