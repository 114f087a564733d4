/*
 * Backs the waiting-room chat screen: it keeps one chat session, loads its stored messages, sends
 * new ones, and passes live events from the chat, user, meeting, waiting-room and config services
 * to the UI as LiveData values. The five registrations made at construction are removed in
 * onCleared. initChatUser should run before sendMessage, getMessageList or clearUnread, because it
 * sets mSessionId and isParticipant, which choose the receiver, the query and the unread scope.
 * The service callbacks filter incoming messages and user changes against that same session.
 */
package com.cydelix.chat.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LiveDataUtils
import com.sellelor.common.utils.LogUtil
import com.cydelix.chat.bean.MeetingChatListResult
import com.cydelix.db.bean.BeanChatMessage
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.WaitingRoomChatService
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.service.bean.GNetUser
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.QuitReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaitingRoomChatViewModel : BaseViewModel(), WaitingRoomChatService.ChatServiceCallBack, UserService.UserServiceCallBack, MeetingService.MeetingServiceCallBack, ConfigService.ConfigSyncCallBack, WaitingRoomServiceListener{
    companion object {
        private const val TAG = "WaitingRoomChatViewModel"
        const val PAGE_LIMIT = 10L
    }

    /**
     * Looks up the shared instance in ServiceManager.serviceMap and creates it by reflection only
     * when absent, so every class using the map gets the same object; the three delegates below
     * work the same way.
     */
    private val mChatService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomChatService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomChatService::class.java] = WaitingRoomChatService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomChatService::class.java] as WaitingRoomChatService
    }

    private val mUserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }

    private val mMeetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }

    private val mWaitingRoomService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }

    /**
     * Reading the lazy services here creates them, so construction alone registers this view
     * model; each registration is undone in onCleared.
     */
    init {
        mChatService.addChatCallback(this)
        mUserService.addUserCallback(this)
        mMeetingService.addMeetingCallback(this)
        mWaitingRoomService.addWaitingRoomServiceListener(this)
        ConfigService.addSyncConfigCallback(this)
    }

    var chatUserResult = MutableLiveData<String>()
    val chatMessageResult = MutableLiveData<GNetChatMessage>()
    val chatMessageListResult = MutableLiveData<MeetingChatListResult>()
    /**
     * Carries a reason string when the screen should close: empty on leaving the waiting room, the
     * QuitReason text, or a status message from the controller and status callbacks.
     */
    var quitResult = MutableLiveData<String>()
    var confMaxResult = MutableLiveData<MaxConfEvent>()
    /**
     * Only the value 1 is ever posted, as a signal that the current session's user joined;
     * removeResult works the same way for removal.
     */
    var addResult = MutableLiveData<Int>()
    var removeResult = MutableLiveData<Int>()
    var removedUser = MutableLiveData<Long>()
    var controllerIsInMeeting = MutableLiveData<Boolean>()
    var controller = MutableLiveData<GNetUser>()
    /**
     * Zero means no single user is selected; postChatTitle and onWRMessageReceived both branch on
     * it, and getSessionId maps null to 0.
     */
    internal var mSessionId: Long? = 0         //当前会话对象
    internal var isParticipant = false


    /**
     * Reads both values from the waiting-room service at once and posts them, so observers get a
     * controller and its in-meeting flag together.
     */
    fun checkController() {
        val isInMeeting = mWaitingRoomService.checkControllerIsInMeeting()
        controller.postValue(mWaitingRoomService.defaultController)
        controllerIsInMeeting.postValue(isInMeeting)
    }

    fun getDefaultController():GNetUser?{
        return mWaitingRoomService.defaultController
    }

    /**
     * The title is posted last because postChatTitle reads isParticipant, which must already hold
     * the new value.
     */
    fun initChatUser(context: Context, userId: Long, isParticipant: Boolean) {
        LogUtil.i(TAG, "start with user: $userId")
        mChatService.setCurrentSession(userId)
        mSessionId = userId
        this.isParticipant = isParticipant
        postChatTitle(context, userId)
    }

    fun getSessionId(): Long = mSessionId ?: 0L

    private fun postChatTitle(context: Context, userId: Long) {
        // A positive id shows that user's name; for 0 or below a participant sees gnet_chat_title
        // and a non-participant sees gnet_chat_all.
        val user = if (userId > 0) findUser(userId).userName else{
            if (isParticipant)
                context.getString(R.string.gnet_chat_title)
            else{
                context.getString(R.string.gnet_chat_all)
            }
        }
        // A user with no name yields an empty title rather than null.
        chatUserResult.postValue(user ?: "")
    }

    /**
     * A participant always writes to the controller, read from the last value posted to controller
     * by checkController or the controller callbacks; otherwise the message goes to mSessionId. A
     * failed send shows a retry toast and returns false.
     */
    fun sendMessage(msgContent: String): Boolean {
        val id = StringBuffer()
        if (isParticipant){
            val receiver = controller.value?.userId
            id.append(receiver.toString())
        }else{
            id.append(mSessionId)
        }
        val isSended = mChatService.sendMessage(id.toString(), msgContent)
        if (!isSended) showToast(R.string.gnet_chat_retry)
        return isSended
    }

    /**
     * @param offset offset 0 posts the result with type 1, any other offset with type 2
     */
    fun getMessageList(offset: Long) {
        // The DAO query runs on Dispatchers.IO and the rest continues on the view model's main
        // scope. A participant reads the whole conference history by cid; a non-participant also
        // filters by the session id. Each call reads up to PAGE_LIMIT (10) rows from offset:
        // offset 0 posts type 1, offset 10 posts type 2. A null DAO posts an empty list. Unread
        // counts are cleared after posting.
        viewModelScope.launch(block = {
            val messages = ArrayList<GNetChatMessage>()
            var daoMessageList = withContext(Dispatchers.IO) {
                if (isParticipant){
                    WaitingRoomChatService.chatDao?.select(ConfigService.cmdline?.cid, offset, PAGE_LIMIT)
                }else{
                    WaitingRoomChatService.chatDao?.select(ConfigService.cmdline?.cid, mSessionId?.toString(), offset, PAGE_LIMIT)
                }
            }
            daoMessageList?.forEach {
                messages.add(daoToChatMessage(it))
            }
            val offsetType = if (offset != 0L) 2 else 1
            val chatListResult = MeetingChatListResult(offsetType, messages)
            chatMessageListResult.postValue(chatListResult)
            clearUnread()
        })
    }

    fun clearUnread() {
        // A participant clears unread counts with a null session; anyone else clears only the
        // current session's.
        mChatService.clearUnReadBySession(if (isParticipant) null else mSessionId?.toString())
    }

    /**
     * Copies each stored field across; isSendMsg becomes true only when it equals 1, and the
     * avatar comes from a per-message user lookup by sender id.
     */
    internal fun daoToChatMessage(daoMessage: BeanChatMessage): GNetChatMessage {
        val message = GNetChatMessage(daoMessage.cid)
        message.run {
            senderId = daoMessage.senderId
            senderName = daoMessage.senderName
            receiverId = daoMessage.receiverId
            receiverName = daoMessage.receiverName
            chatType = daoMessage.chatType
            msgContent = daoMessage.msgContent
            timeStamp = daoMessage.msgTime
            msgDate = daoMessage.msgDate
            msgTime = daoMessage.local_receiver_time
            isSend = when {
                daoMessage.isSendMsg == 1 -> true
                else -> false
            }
            userAvatar = findUser(daoMessage.senderId).imagePath
            isRedPacket = daoMessage.isRedPacket
            redPacketOrderNo = daoMessage.redPacketOrderNo
            role = daoMessage.role
            isWaitingRoomMsg = daoMessage.isWaitingRoomMsg
        }
        return message
    }

    private fun findUser(userId: Long): GNetUser {
        // The own id is answered from the self record; any other id is looked up among
        // waiting-room users and converted.
        return if (userId == mUserService.selfId) mUserService.getSelf() else mUserService.sdkUserToGNetUser(mUserService.findWaitingRoomUser(userId))
    }

    /**
     * Fields come from the self user and ConfigService.cmdline; when cmdline is null its fields
     * stay null. company is always empty and the source is fixed to the in-meeting entry.
     */
    fun getCustomerServiceParam(): UrlParam {
        val selfUser = mUserService.getSelf()
        val cmdline = ConfigService.cmdline
        val customerServiceParam = UrlParam()
        customerServiceParam.uid = cmdline?.puid
        customerServiceParam.userName = selfUser.userName
        customerServiceParam.email = selfUser.email
        customerServiceParam.phone = selfUser.mobile
        customerServiceParam.customerCode = cmdline?.customerCode
        customerServiceParam.company = ""
        customerServiceParam.env = cmdline?.deployment
        customerServiceParam.source = UrlParam.CsSource.inMeeting.source
        customerServiceParam.sourceName = UrlParam.CsSource.inMeeting.sourceName
        customerServiceParam.subConfId = cmdline?.cid
        customerServiceParam.confId = cmdline?.confId
        return customerServiceParam
    }

    /**
     * With a session set, only matching messages are shown: mSessionId 42 accepts session "42" and
     * drops "7". With session 0, a participant sees every message, and anyone else sees only
     * messages whose session is "0".
     */
    override fun onWRMessageReceived(chatMessage: GNetChatMessage) {
        if (mSessionId != 0L){
            val session = chatMessage.getSessionId()
            if (session == mSessionId?.toString()) {
                LiveDataUtils.updateLiveData(chatMessageResult, chatMessage)
                clearUnread()
            }
        } else if (isParticipant) {
            LiveDataUtils.updateLiveData(chatMessageResult, chatMessage)
            clearUnread()
        } else if (chatMessage.getSessionId() == "0") {
            LiveDataUtils.updateLiveData(chatMessageResult, chatMessage)
            clearUnread()
        }
    }

    /**
     * Posts once if any added user is the current session's user.
     */
    override fun onWRUsersAdded(userList: List<GNetUser>) {
        userList.find {
            it.userId == mSessionId
        }?.apply {
            addResult.postValue(1)
        }
    }

    /**
     * Posts for every matching entry, so duplicates in the list post more than once.
     */
    override fun onWRUsersRemoved(userList: List<GNetUser>) {
        for (user in userList){
            if (user.userId == mSessionId){
                removeResult.postValue(1)
            }
        }
    }

    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        if (!inWaitingRoom){
            quitResult.postValue("")
        }
    }

    /**
     * Stored messages for the current session are cleared before the quit reason is posted; a null
     * reason posts null.
     */
    override fun onQuit(reason: QuitReason?) {
        mChatService.clearMessage(mSessionId?.toString())
        quitResult.postValue(reason?.toString())
    }

    /**
     * Losing the permission posts a quit, but the controller value is posted in either case.
     */
    override fun onWaitingRoomControllerChanged(controller: Int) {
        if (!mWaitingRoomService.hasControlWaitingRoomPermission()){
            quitResult.postValue("WaittingRoomStatusChanged: canShowWaitingRoom = false")
        }
        this.controller.postValue(mWaitingRoomService.defaultController)
    }

    override fun onControllerIsInMeeting(inMeeting: Boolean) {
        controllerIsInMeeting.postValue(inMeeting)
        controller.postValue(mWaitingRoomService.defaultController)
    }

    /**
     * Any status change closes the screen, whether the room was opened or closed.
     */
    override fun onSetWaittingRoomStatusChanged(isOpen:Boolean,userId:Long) {
        quitResult.postValue("WaittingRoomStatusChanged: isOpen = $isOpen")
    }

    /**
     * Sets the chat service's current session to -1 and then removes the same five registrations
     * made in init, so the services stop calling this cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        mChatService.setCurrentSession(-1)
        mChatService.removeChatCallback(this)
        mUserService.removeUserCallback(this)
        mMeetingService.removeMeetingCallback(this)
        mWaitingRoomService.removeWaitingRoomServiceListener(this)
        ConfigService.removeSyncConfigCallback(this)
    }
}
