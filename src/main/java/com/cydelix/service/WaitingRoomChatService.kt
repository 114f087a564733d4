package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.db.bean.BeanChatMessage
import com.cydelix.db.dao.DaoWaitingRoomChatMessage
import com.cydelix.sdk.callback.ChatCallBack
import com.cydelix.sdk.manager.ChatManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IWaitingRoomChatService
import com.cydelix.service.bean.GNetChatMessage
import com.tang.meetingsdk.IChatMessage
import com.tang.meetingsdk.bean.HistoryMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Chat between the waiting room and the hosts. Messages go through the SDK chat manager's
 * waiting-room channel, are kept in the chat_message table marked as waiting-room messages, and
 * their unread counts are reported per session ("0" is the message to everyone in the room).
 */
class WaitingRoomChatService : IWaitingRoomChatService, ChatCallBack {

    private val mUserService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    private val chatManager: ChatManager? = TangService.getInstance().getChatManager()

    private val chatServiceCallBackList = CopyOnWriteArrayList<ChatServiceCallBack>()

    private var mSessionId: Long = -1L

    interface ChatServiceCallBack {
        fun onWRMessageReceived(chatMessage: GNetChatMessage) {}
        fun onWRTotalUnReadChanged(count: Long) {}
        fun onWRTotalPublicUnReadChanged(count: Long) {}
        fun onWRPrivateUnReadChanged(sessionId: String, count: Long) {}
    }

    init {
        chatManager?.addChatCallBackList(this)
    }

    override fun addChatCallback(chatCallBack: ChatServiceCallBack) {
        if (!chatServiceCallBackList.contains(chatCallBack)) chatServiceCallBackList.add(chatCallBack)
    }

    override fun removeChatCallback(chatCallBack: ChatServiceCallBack?) {
        if (chatServiceCallBackList.contains(chatCallBack)) chatServiceCallBackList.remove(chatCallBack)
    }

    override fun getHistoryMessages(): List<HistoryMessage> {
        return chatManager?.getHistoryMessages() ?: emptyList()
    }

    override fun setCurrentSession(sessionId: Long): Boolean {
        mSessionId = sessionId
        return true
    }

    override fun saveMessages(pPathFile: String, uChatID: Long): Boolean {
        return chatManager?.saveMessages(pPathFile, uChatID) ?: false
    }

    /**
     * Sends to one user, or to the whole room with "0"; a sent message is stored and shown as
     * the user's own.
     */
    override fun sendMessage(pDestChats: String, pMessage: String): Boolean {
        LogUtil.i(TAG, "sendMessage to :$pDestChats")
        if (pDestChats.isEmpty()) return false
        val sendResult = chatManager?.sendWaitingRoomMessage(pMessage, pDestChats) ?: false
        if (sendResult) {
            val self = mUserService.getSelf()
            val receiverId = pDestChats.toLongOrNull() ?: 0L
            val chatMessage = GNetChatMessage(ChatService.getUniqueId())
            chatMessage.senderId = self.userId
            chatMessage.senderName = self.userName
            chatMessage.receiverId = receiverId
            chatMessage.receiverName = if (receiverId == 0L) "" else mUserService.findUser(receiverId).userName
            chatMessage.timeStamp = System.currentTimeMillis().toString()
            chatMessage.msgDate = ChatService.formatDateTime("yyyy-MM-dd")
            chatMessage.msgTime = ChatService.formatDateTime("HH:mm:ss")
            chatMessage.msgContent = pMessage
            chatMessage.isSend = true
            chatMessage.userAvatar = self.imagePath
            chatMessage.isWaitingRoomMsg = 1
            onMessageReceived(chatMessage)
        }
        return sendResult
    }

    override fun onRecvChatMessage(message: IChatMessage?) {
    }

    override fun onRecvChatCustomMsg(message: IChatMessage?) {
    }

    override fun onRecvWaitingRoomChatMessage(message: IChatMessage?) {
        message ?: return
        val selfId = mUserService.getSelf().userId
        val chatMessage = GNetChatMessage(ChatService.getUniqueId())
        chatMessage.senderId = message.SenderID()
        chatMessage.senderName = message.SenderName()
        chatMessage.receiverId = message.ReciverID()
        chatMessage.receiverName = message.ReciverName()
        chatMessage.timeStamp = message.Stamp()
        chatMessage.msgDate = ChatService.formatDateTime("yyyy-MM-dd")
        chatMessage.msgTime = ChatService.formatDateTime("HH:mm:ss")
        chatMessage.msgContent = message.Content()?.trim()
        chatMessage.isSend = message.SenderID() == selfId
        chatMessage.userAvatar = mUserService.findUser(message.SenderID()).imagePath
        chatMessage.isWaitingRoomMsg = 1
        onMessageReceived(chatMessage)
    }

    private fun onMessageReceived(chatMessage: GNetChatMessage) {
        MainScope().launch {
            val daoMessage = chatToDaoMessage(chatMessage)
            withContext(Dispatchers.IO) {
                chatDao?.insert(daoMessage)
            }
            chatServiceCallBackList.forEach {
                it.onWRMessageReceived(chatMessage)
            }
            if (!chatMessage.isSend) {
                updateUnReadCount(chatMessage.getSessionId())
                updateUnReadCount(null)
            }
        }
    }

    private fun chatToDaoMessage(message: GNetChatMessage): BeanChatMessage {
        val daoMessage = BeanChatMessage()
        daoMessage.cid = message.cid
        daoMessage.setSessionID(message.getSessionId())
        daoMessage.setChatType(message.chatType)
        daoMessage.msgContent = message.msgContent
        daoMessage.senderId = message.senderId
        daoMessage.senderName = message.senderName
        daoMessage.receiverId = message.receiverId
        daoMessage.receiverName = message.receiverName
        daoMessage.conferenceId = ConfigService.cmdline?.cid
        // Own messages are stored as read.
        daoMessage.isSendMsg = if (message.isSend) 1 else 0
        daoMessage.status = if (message.isSend) 1 else 0
        daoMessage.msgTime = message.timeStamp
        daoMessage.msgDate = message.msgDate
        daoMessage.setLocal_receiver_time(message.msgTime)
        daoMessage.localSenderTime = message.msgTime
        daoMessage.role = message.role
        daoMessage.isWaitingRoomMsg = 1
        return daoMessage
    }

    fun clearMessage(sessionId: String?) {
        MainScope().launch(Dispatchers.IO) {
            chatDao?.delete(ConfigService.cmdline?.cid, sessionId)
        }
    }

    fun clearUnReadBySession(sessionId: String?) {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                chatDao?.updateReadFlag(sessionId, true)
            }
            if (sessionId != null) {
                updateUnReadCount(sessionId)
            }
            updateUnReadCount(null)
        }
    }

    /**
     * Unread waiting-room messages of the meeting, all sessions together.
     */
    val totalUnReadWRMsgCount: Long
        get() = chatDao?.getUnReadCount(ConfigService.cmdline?.cid, null) ?: 0L

    fun getUnReadWRPrivateMsgCount(sessionId: String): Long {
        return chatDao?.getUnReadCount(ConfigService.cmdline?.cid, sessionId) ?: 0L
    }

    /**
     * Reports a changed unread count: null for the total, "0" for the messages to the whole room,
     * otherwise one private session.
     */
    fun updateUnReadCount(sessionId: String?) {
        MainScope().launch {
            val cid = ConfigService.cmdline?.cid
            when (sessionId) {
                null -> {
                    val unread = withContext(Dispatchers.IO) { chatDao?.getUnReadCount(cid, null) ?: 0L }
                    chatServiceCallBackList.forEach { it.onWRTotalUnReadChanged(unread) }
                }
                "0" -> {
                    val unread = withContext(Dispatchers.IO) { chatDao?.getTotalPublicUnReadCount(cid) ?: 0L }
                    chatServiceCallBackList.forEach { it.onWRTotalPublicUnReadChanged(unread) }
                }
                else -> {
                    val unread = withContext(Dispatchers.IO) { chatDao?.getUnReadCount(cid, sessionId) ?: 0L }
                    chatServiceCallBackList.forEach { it.onWRPrivateUnReadChanged(sessionId, unread) }
                }
            }
        }
    }

    override fun release() {
        chatManager?.removeChatCallBackList(this)
        chatServiceCallBackList.clear()
        mSessionId = -1L
    }

    companion object {
        const val TAG = "WaitingRoomChatService"

        val chatDao: DaoWaitingRoomChatMessage?
            get() = DaoWaitingRoomChatMessage.getInstance()
    }
}
