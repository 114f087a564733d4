package com.cydelix.service

import android.text.TextUtils
import com.sellelor.common.utils.LogUtil
import com.google.gson.Gson
import com.cydelix.chat.bean.CustomData
import com.cydelix.chat.bean.ExtraInfo
import com.cydelix.chat.bean.InteractionModel
import com.cydelix.db.bean.BeanChatMessage
import com.cydelix.db.bean.BeanRedPacketMessage
import com.cydelix.db.dao.DaoChatMessage
import com.cydelix.db.dao.DaoRedPacketMessage
import com.cydelix.interact.UserInfo
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.messenger.MessageListener
import com.cydelix.messenger.MessageService
import com.cydelix.sdk.manager.ChatManager
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IChatService
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.service.bean.GNetUser
import com.tang.meetingsdk.IChatMessage
import com.tang.meetingsdk.bean.HistoryMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ChatService : IChatService {

    private val mUserService : UserService by lazy {
        if(ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    private val waitingRoomService : WaitingRoomService by lazy {
        if(ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }

    private val chatManager: ChatManager by lazy {
        TangService.getInstance().getChatManager()
    }

    val chatServiceCallBackList = CopyOnWriteArrayList<ChatServiceCallBack>()

    private var mSessionId : Long = -1L

    interface ChatServiceCallBack{
        fun onMessageReceived(chatMessage: GNetChatMessage){}
        fun onChatRoomMessageReceived(chatMessage: GNetChatMessage){}
        fun onTotalUnReadChanged(count : Long){}//总的未读消息状态(私聊和公聊)
        fun onPrivateUnReadChanged(sessionId : String,count : Long){}//私聊未读消息改变了
        fun onPublicUnReadChanged(sessionId : String,count : Long){}//公聊未读消息改变了
        fun onTotalPrivateUnReadChanged(count : Long){}//总的私聊未读消息改变了
        fun onEmojiReceived(key: String) {}
    }

    override fun addChatCallback(chatCallBack: ChatServiceCallBack) {
        if(!chatServiceCallBackList.contains(chatCallBack)) chatServiceCallBackList.add(chatCallBack)
    }

    override fun removeChatCallback(chatCallBack: ChatServiceCallBack?) {
        if(chatServiceCallBackList.contains(chatCallBack)) chatServiceCallBackList.remove(chatCallBack)
    }

    override fun getHistoryMessages(): List<HistoryMessage> {
        return emptyList()
    }

    override fun sendMessage(pDestUsers: String?, pMessage: String?): Boolean {
        LogUtil.i(TAG,"sendMessage to :${pDestUsers}")
        if(pDestUsers.isNullOrEmpty()) return false
        val sendResult = if(pDestUsers == "0") {
            MessageService.sendChatRoomMessage(pMessage ?: "")
        } else {
            MessageService.sendMessage(pDestUsers,pMessage ?: "")
        }
        if(sendResult) {
            makeSelfChatMessage(pDestUsers,pMessage)
        }
        return sendResult
    }

    fun makeSelfPacketMessage(sessionId : String?,message : String?,tempUserId: String,packetOrder: String) {
        val chatMessage = GNetChatMessage(getUniqueId())
        chatMessage.senderId = if(TextUtils.isDigitsOnly(tempUserId)) tempUserId.toLong() else 0
        val user = mUserService.findUser(chatMessage.senderId)
        chatMessage.senderName = user.userName
        chatMessage.receiverId = 0
        chatMessage.receiverName = ""
        chatMessage.timeStamp = System.currentTimeMillis().toString()
        chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
        chatMessage.msgTime = formatDateTime("HH:mm:ss")
        chatMessage.msgContent = message?.trim()
        chatMessage.fromChatRoom = true
        chatMessage.userAvatar = user.imagePath
        chatMessage.isSend = true
        chatMessage.isRedPacket = true
        chatMessage.redPacketOrderNo = packetOrder
        onMessageReceived(chatMessage)
    }

    override fun setCurrentSession(sessionId: Long): Boolean {
        mSessionId = sessionId
        return true
    }

    fun clearMessage(sessionId : String?) {
        GlobalScope.launch {
            chatDao?.delete(ConfigService.cmdline?.cid,sessionId)
        }
    }

    fun getHistoryTextMessage(sessionId : String = "0",callback : (List<GNetChatMessage>) -> Unit) {
        val messageList = ArrayList<GNetChatMessage>()
        MainScope().launch {
            withContext(Dispatchers.IO) {
                chatDao?.select(
                    ConfigService.cmdline?.cid,
                    sessionId,
                    -1L,
                    100L
                )?.forEach {
                    if (!it.isRedPacket && it.receiverId == 0L) {//红包不显示
                        val message =
                            GNetChatMessage(it.cid).apply {

                                senderName = it.senderName
                                msgContent = it.msgContent
                                senderId = it.senderId
                                role = it.role
                            }

                        messageList.add(message)
                    }
                }
                LogUtil.i(TAG, "history message size: " + messageList.size)
            }
            callback(messageList)
        }
    }


    fun clearUnReadBySession(sessionId: String?) {
        MainScope().launch {
            val readCount = withContext(Dispatchers.IO) {
                chatDao?.updateReadFlag(sessionId, true)
            }
            if (readCount == true) {
                updateUnRead(sessionId)
                updateTotalUnRead()
            }
            updateTotalPrivateUnRead()
        }
    }

    fun updateTotalPrivateUnRead() {
        MainScope().launch {
            val unread = withContext(Dispatchers.IO) {
                chatDao?.getTotalPrivateUnReadCount(ConfigService.cmdline?.cid) ?: 0
            }
            chatServiceCallBackList.forEach {
                it.onTotalPrivateUnReadChanged(unread)
            }
        }
    }

    fun updateUnRead(sessionId: String?) {
        MainScope().launch {
            val unread = withContext(Dispatchers.IO) {
                chatDao?.getUnReadCount(ConfigService.cmdline?.cid, sessionId) ?: 0
            }
            when(sessionId) {
                null -> { //总的未读数量改变了
                    chatServiceCallBackList.forEach {
                        it.onTotalUnReadChanged(unread)
                    }
                }
                "0" -> { //公聊未读数量改变了
                    chatServiceCallBackList.forEach {
                        it.onPublicUnReadChanged(sessionId,unread)
                    }
                }
                else -> { //私聊未读数量改变了
                    chatServiceCallBackList.forEach {
                        it.onPrivateUnReadChanged(sessionId,unread)
                    }
                }
            }

        }
    }

    fun updateTotalUnRead() {
        updateUnRead(null)
    }

    fun updatePublicUnRead() {
        updateUnRead("0")
    }

    private fun makeSelfChatMessage(toUser : String?,msgContent : String?) {
        val chatMessage = GNetChatMessage(getUniqueId())
        val receiverId = toUser?.toLong() ?: 0
        val sender = self
        chatMessage.senderId = sender.userId
        chatMessage.senderName = sender.userName
        chatMessage.receiverId = receiverId
        val receiver = mUserService.findUser(receiverId)
        chatMessage.receiverName = receiver.userName
        chatMessage.timeStamp = System.currentTimeMillis().toString()
        chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
        chatMessage.msgTime = formatDateTime("HH:mm:ss")
        chatMessage.msgContent = msgContent
        chatMessage.isSend = true
        chatMessage.userAvatar = sender.imagePath
        chatMessage.role = getRoleFromUser(sender)
        if(chatMessage.isAllType()) {
            onChatRoomMessageReceived(chatMessage)
        } else {
            onMessageReceived(chatMessage)
        }
    }

    internal fun onMessageReceived(chatMessage: GNetChatMessage?) {
        chatMessage ?: return
        insertToDb(chatMessage)
        chatServiceCallBackList.forEach {
            it.onMessageReceived(chatMessage)
        }
    }

    internal fun onChatRoomMessageReceived(chatMessage: GNetChatMessage) {
        insertToDb(chatMessage)
        chatServiceCallBackList.forEach {
            it.onChatRoomMessageReceived(chatMessage)
        }
    }

    private val messageListener = object : MessageListener {
        override fun onMessageReceived(from: String, content: String) {
            if(waitingRoomService.isInWaitingRoom()) {
                return
            }
            val chatMessage = GNetChatMessage(getUniqueId())
            val targetUserIdStr = if(from.contains("-")) from.split("-")[1] else from
            val sender = self
            chatMessage.senderId = if(TextUtils.isDigitsOnly(targetUserIdStr)) targetUserIdStr.toLong() else 0
            val receiver = mUserService.findUser(chatMessage.senderId)
            chatMessage.senderName = receiver.userName
            chatMessage.receiverId = sender.userId
            chatMessage.receiverName = sender.userName
            chatMessage.timeStamp = System.currentTimeMillis().toString()
            chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
            chatMessage.msgTime = formatDateTime("HH:mm:ss")
            chatMessage.msgContent = content.trim()
            chatMessage.isSend = chatMessage.senderId == sender.userId
            chatMessage.userAvatar = receiver.imagePath
            onMessageReceived(chatMessage)
        }

        override fun onChatRoomMessageReceived(from: String, nickName: String, role: Int, message: String) {
            //waiting room 收到的此消息不存到数据库中
            if(waitingRoomService.isInWaitingRoom()) {
                return
            }
            if(from.isEmpty()) {
                val chatMessage = GNetChatMessage(getUniqueId())
                chatMessage.senderId =0
                chatMessage.senderName = nickName
                chatMessage.receiverId = 0
                chatMessage.receiverName = ""
                chatMessage.timeStamp = System.currentTimeMillis().toString()
                chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
                chatMessage.msgTime = formatDateTime("HH:mm:ss")
                chatMessage.msgContent = message.trim()
                chatMessage.fromChatRoom = true
                chatMessage.isSend = chatMessage.senderId == self.userId //还是给是否自己发的吧
                chatMessage.userAvatar = null
                chatMessage.role = role
                onChatRoomMessageReceived(chatMessage)
            }else{
                val chatMessage = GNetChatMessage(getUniqueId())
                chatMessage.senderId = if(TextUtils.isDigitsOnly(from)) from.toLong() else 0
                val receiver = mUserService.findUser(chatMessage.senderId)
                chatMessage.senderName = nickName
                chatMessage.receiverId = 0
                chatMessage.receiverName = ""
                chatMessage.timeStamp = System.currentTimeMillis().toString()
                chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
                chatMessage.msgTime = formatDateTime("HH:mm:ss")
                chatMessage.msgContent = message.trim()
                chatMessage.fromChatRoom = true
                chatMessage.isSend = chatMessage.senderId == self.userId
                chatMessage.userAvatar = receiver.imagePath
                chatMessage.role = role
                onChatRoomMessageReceived(chatMessage)
            }
        }

        override fun onCustomMessageReceived(from: String, content: String) {
        }

        /**
         * 聊天室消息
         */
        override fun onChatCustomMessageReceived(from: String, message: String) {
            try{
                if(waitingRoomService.isInWaitingRoom()) return
                val jsonObj = JSONObject(message)
                if (jsonObj.has("type")) {
                    val type = jsonObj.getInt("type")
                    if (type == 1) { //互动消息
                        if (jsonObj.has("data")) {
                            val dataObj = jsonObj.getJSONObject("data")
                            val business = dataObj.getInt("bizType")
                            val action = dataObj.getInt("action")
                            if (business == 7 && action == 16) { //表情
                                LogUtil.i(TAG, "onChatCustomMessageReceived, [$from]: $message")
                                val content = dataObj.getString("content") //具体内容
                                chatServiceCallBackList.forEach {
                                    it.onEmojiReceived(content)
                                }
                            } else if(business == 5) {//红包
                                LogUtil.i(TAG, "onChatCustomMessageReceived, [$from]: $message")
                                when(action) {//红包消息
                                    12 -> {//新建红包
                                        val daoMessage = BeanRedPacketMessage()
                                        val cnt = dataObj.getString("content")
                                        val cntObj = JSONObject(cnt)
                                        daoMessage.orderNo = cntObj.getString("orderNo")
                                        daoMessage.senderId = cntObj.getLong("creatorUmsId")
                                        daoMessage.tempUserId = cntObj.getString("creatorTempId")
                                        daoMessage.senderName = cntObj.getString("creatorName")
                                        daoMessage.receiverId = null
                                        daoMessage.receiverName = null
                                        daoMessage.createTime = cntObj.getString("createTime")
                                        daoMessage.customerCode = cntObj.getString("customerCode")
                                        daoMessage.confId = cntObj.getString("confId")
                                        daoMessage.tempConfId = cntObj.getString("tempConfId")
                                        daoMessage.confName = cntObj.getString("confName")
                                        daoMessage.compereUmsId = cntObj.getLong("compereUmsId")
                                        daoMessage.sourceType = cntObj.getInt("sourceType")
                                        daoMessage.redPacketType = cntObj.getInt("redPacketType")
                                        daoMessage.totalAmount = cntObj.getLong("totalAmount")
                                        daoMessage.totalNum = cntObj.getInt("totalNum")
                                        daoMessage.wishing = cntObj.getString("wishing")
                                        daoMessage.isOpened = false
                                        daoMessage.isReceived = false
                                        daoMessage.isFail = false
                                        MainScope().launch {
                                            val deferred = GlobalScope.launch(Dispatchers.IO) {
                                                DaoRedPacketMessage.getInstance().insert(daoMessage)
                                            }
                                            deferred.join()
                                            if(!TextUtils.isEmpty(from)) {
                                                val fromId = if(from.contains("-")) from.split("-")[1] else from
                                                val chatMessage = GNetChatMessage(getUniqueId())
                                                chatMessage.senderId = if(TextUtils.isDigitsOnly(fromId)) fromId.toLong() else 0
                                                val user = mUserService.findUser(chatMessage.senderId)
                                                chatMessage.senderName = user.userName
                                                chatMessage.receiverId = 0
                                                chatMessage.receiverName = ""
                                                chatMessage.timeStamp = System.currentTimeMillis().toString()
                                                chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
                                                chatMessage.msgTime = formatDateTime("HH:mm:ss")
                                                chatMessage.msgContent = message.trim()
                                                chatMessage.fromChatRoom = false
                                                chatMessage.isSend = chatMessage.senderId == self.userId
                                                chatMessage.userAvatar = user.imagePath
                                                chatMessage.isRedPacket = true
                                                chatMessage.redPacketOrderNo = daoMessage.orderNo
                                                onMessageReceived(chatMessage)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }catch (e: JSONException) {
                LogUtil.e(TAG, "json exception: ${e.message}", e)
            }
        }
    }

    init {
        //清除所有消息
        clearMessage(null)
        //群聊清除
        clearMessage("0")
        MessageService.addMessageListener(messageListener)
    }

    override fun saveMessages(pPathFile: String?, uUserID: Long): Boolean {
        return chatManager.saveMessages(pPathFile,uUserID)
    }

    private val gson : Gson by lazy {
        Gson()
    }

    override fun sendEmojiMessage(key: String) {
        val data = CustomData(data = InteractionModel(7,16,System.currentTimeMillis(),mySelfUserInfo,null,ExtraInfo(0),key))
        val sendContent = gson.toJson(data)
        MessageService.sendChatRoomCustomMessage(sendContent)
    }

    private val mySelfUserInfo : UserInfo?
        get(){
            val selfUser = self
            val userInfo = ConfigService.liveUser
            return userInfo?.run {
                UserInfo(selfUser.userId,selfUser.umsUserId,
                    accId,
                    selfUser.userName ?: "",
                    selfUser.phoneNumber ?: "",
                    selfUser.email ?: "",
                    selfUser.group.toString(),
                )
            }
        }


    override fun release() {
        MessageService.removeMessageListener(messageListener)
        chatServiceCallBackList.clear()
        mSessionId = -1
    }

    private fun sdkToGNetMessage(message: IChatMessage?) : GNetChatMessage?{
        var chatMessage: GNetChatMessage? = null
        if(message != null) {
            chatMessage = GNetChatMessage(getUniqueId())
            val uiSrcID = message.SenderID()
            chatMessage.senderId = message.SenderID()
            chatMessage.senderName = message.SenderName()
            chatMessage.receiverId = message.ReciverID()
            chatMessage.receiverName = message.ReciverName()
            chatMessage.timeStamp = message.Stamp()
            chatMessage.msgDate = formatDateTime("yyyy-MM-dd")
            chatMessage.msgTime = formatDateTime("HH:mm:ss")
            val content: String = message.Content()
            chatMessage.msgContent = content.trim()
            chatMessage.isSend = (uiSrcID == self.userId)
            chatMessage.userAvatar = mUserService.findUser(message.SenderID()).imagePath
        }
        return chatMessage
    }

    private fun message2String(message: IChatMessage?) : String {
        message?.run {
            return "senderId= ${message.SenderID()}, senderName= ${message.SenderName()}" +
                    ", receiverId= ${message.ReciverID()}, receiverName= ${message.ReciverName()}" +
                    ", content= ${message.Content()}"
        }
        return ""
    }

    private fun insertToDb(message: GNetChatMessage) {
        MainScope().launch {
            val daoMessage = chatToDaoMessage(message)
            withContext(Dispatchers.IO) {
                chatDao?.insert(daoMessage)
            }
            if(message.isAllType()) {
                updatePublicUnRead()
            } else {
                updateUnRead(message.senderId.toString())
                updateTotalPrivateUnRead()
            }
            updateTotalUnRead()
        }
    }

    private fun chatToDaoMessage(message: GNetChatMessage) : BeanChatMessage {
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
        if(message.isSend) {
            daoMessage.isSendMsg = 1
            daoMessage.status = 1
        } else {//非发送方时
            daoMessage.isSendMsg = 0
            daoMessage.status = 0
        }
        if(message.fromChatRoom && ConfigService.isBarrageOn){
            daoMessage.status = 1
        }
        daoMessage.msgTime = message.timeStamp
        daoMessage.msgDate = message.msgDate
        daoMessage.setLocal_receiver_time(message.msgTime)
        daoMessage.localSenderTime = message.msgTime
        daoMessage.isRedPacket = message.isRedPacket
        daoMessage.redPacketOrderNo = message.redPacketOrderNo
        daoMessage.role = message.role
        return daoMessage
    }

    private val self : GNetUser
        get() = mUserService.getSelf()

    private fun getRoleFromUser(user : GNetUser) : Int{
        var role = 0
        role = when {
            user.isRoleMaster -> {
                1 //master
            }
            user.isJointHost -> {
                3 //joint host
            }
            ConfigService.meetingInfo?.isCloudWork() == true && user.isGuest -> {
                2 //guest
            }
            else -> {
                0 //partici
            }
        }
        return role
    }

    companion object {
        const val TAG = "ChatService"

        private var m_getUniqueId_count : Int = 100;

        fun getUniqueId() : String {
            val res = System.currentTimeMillis().toString() + '-' + m_getUniqueId_count;
            m_getUniqueId_count++
            if(m_getUniqueId_count >= 1000) m_getUniqueId_count = 100
            return res;
        }

        val chatDao : DaoChatMessage?
            get(){
                return DaoChatMessage.getInstance()
            }

        fun formatDateTime(formatter: String): String {
            val ft = SimpleDateFormat(formatter)
            return ft.format(Date())
        }
    }
}
