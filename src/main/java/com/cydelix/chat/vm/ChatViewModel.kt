/*
 * Backs a single in-meeting chat page, either one private conversation or the whole-meeting room
 * (session id 0), by pushing titles, message pages, live messages, quit and permission events to
 * the screen through LiveData. Construction looks up or creates the chat, user, meeting and
 * waiting-room services and subscribes to them and to ConfigService. onCleared undoes each of
 * those subscriptions. initChatUser must run before sending or paging, because every query and
 * filter reads the stored session id. Incoming callbacks are filtered against that id, and peer
 * departure, big-conference switches and free-chat changes become events for the page to act on.
 */
package com.cydelix.chat.vm

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellelor.common.mvvm.mvvm.BaseViewModel
import com.sellelor.common.utils.LiveDataUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.imageloader.ImageLoader
import com.cydelix.chat.bean.MarketMessage
import com.cydelix.chat.bean.MeetingChatListResult
import com.cydelix.common.bean.HeadSetData
import com.cydelix.db.bean.BeanChatMessage
import com.cydelix.meeting.waiting.WaitingData
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.meeting.waiting.WaitingRoomServiceListener
import com.cydelix.modules.customerservice.UrlParam
import com.cydelix.service.ChatService
import com.cydelix.service.ConfigService
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.service.bean.GNetUser
import com.cydelix.service.bean.UserListReq
import com.cydelix.tangmeeting.R
import com.tang.meetingsdk.QuitReason
import com.tang.meetingsdk.bean.MeetingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatViewModel : BaseViewModel(), ChatService.ChatServiceCallBack, UserService.UserServiceCallBack, MeetingService.MeetingServiceCallBack, ConfigService.ConfigSyncCallBack, WaitingRoomServiceListener {

    /**
     * Integer codes carried as the first argument of MaxConfEvent so observers of confMaxResult
     * can tell exit, forbidden and free-chat-changed events apart.
     */
    companion object {
        /**
         * Number of rows fetched per page in getMessageList.
         */
        const val PAGE_LIMIT = 10L
        const val MAX_EVENT_EXIT = 0
        const val MAX_EVENT_FORBIDDEN = 1
        const val FREE_CHAT_SETTING_CHANGED = 2
        private const val TAG = "ChatViewModel"
    }

    // 服务不存在时先创建并登记到 ServiceManager
    private val mChatService: ChatService by lazy {
        // Reuses the instance already in ServiceManager.serviceMap so this page shares state with
        // other users of the service. Only when none is registered is one built reflectively,
        // which needs a public no-argument constructor, and stored for later callers. The same
        // pattern repeats for the three services below.
        if (ServiceManager.serviceMap[ChatService::class.java] == null) {
            ServiceManager.serviceMap[ChatService::class.java] = ChatService::class.java.newInstance()
        }
        ServiceManager.serviceMap[ChatService::class.java] as ChatService
    }
    private val mUserService: UserService by lazy {
        if (ServiceManager.serviceMap[UserService::class.java] == null) {
            ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
        }
        ServiceManager.serviceMap[UserService::class.java] as UserService
    }
    private val mMeetingService: MeetingService by lazy {
        if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
            ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
    }
    private val mWaitingRoomService: WaitingRoomService by lazy {
        if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
            ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
        }
        ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
    }

    /**
     * Title text for the page: the peer's name, or the localized "all" label for session 0.
     */
    var chatUserResult: MutableLiveData<String> = MutableLiveData()
    val chatMessageResult = MutableLiveData<GNetChatMessage>()
    val chatMessageListResult = MutableLiveData<MeetingChatListResult>()
    var marketResult: MutableLiveData<MarketMessage> = MutableLiveData()
    var quitResult: MutableLiveData<String> = MutableLiveData()
    var confMaxResult: MutableLiveData<MaxConfEvent> = MutableLiveData()
    /**
     * Current conversation: 0 is the whole-meeting room and a positive value is the private peer's
     * user id. It stays 0 until initChatUser runs.
     */
    private var mSessionId: Long? = 0
    val sessionId: Long
        get() = mSessionId ?: 0
    val inWaitingRoomResult = MutableLiveData<Boolean>()

    /**
     * Reacts only when the meeting becomes a big conference; a switch back out posts nothing.
     */
    private val configChangeCallback: ConfigService.ConfigChangeCallback = object : ConfigService.ConfigChangeCallback {
        override fun onMeetingMaxChanged(isInBigConf: Boolean) {
            if (isInBigConf) {
                // In the whole-meeting room the page gets MAX_EVENT_FORBIDDEN. In a private chat
                // it gets MAX_EVENT_EXIT only when a master is known and the peer is not that
                // master. A chat with the master stays open, and nothing is posted while no master
                // is known.
                if (mSessionId == 0L) {
                    confMaxResult.postValue(MaxConfEvent(MAX_EVENT_FORBIDDEN, false))
                } else {
                    val master = mUserService.master
                    if (master != null && master.userId != mSessionId) {
                        LogUtil.i(TAG, "big conf changed, leave chat page, userId=$mSessionId")
                        confMaxResult.postValue(MaxConfEvent(MAX_EVENT_EXIT, false))
                    }
                }
            }
        }
    }

    /**
     * Touching each lazy service here resolves it at construction, so the callbacks are live
     * before the page issues any request. Each registration has a matching removal in onCleared.
     */
    init {
        mChatService.addChatCallback(this)
        mUserService.addUserCallback(this)
        mMeetingService.addMeetingCallback(this)
        mWaitingRoomService.addWaitingRoomServiceListener(this)
        ConfigService.addConfigChangeCallback(configChangeCallback)
        ConfigService.addSyncConfigCallback(this)
    }

    /**
     * Tells the chat service which session is on screen before storing the id locally, then posts
     * the title. Call this before sendMessage, getMessageList or clearUnread, which all read
     * mSessionId.
     */
    fun initChatUser(context: Context, userId: Long) {
        LogUtil.i(TAG, "start with user: $userId")
        mChatService.setCurrentSession(userId)
        mSessionId = userId
        postChatTitle(context, userId)
    }

    private fun postChatTitle(context: Context, userId: Long) {
        // Ids above 0 resolve to the user's name, with a null name becoming an empty title. Any
        // other id, such as 0, shows the "all" label. Example: initChatUser(ctx, 0) posts the
        // gnet_chat_all string.
        val userName = if (userId > 0) {
            val user = findUser(userId)
            user.userName ?: ""
        } else {
            context.getString(R.string.gnet_chat_all)
        }
        chatUserResult.postValue(userName)
    }

    /**
     * 发送消息
     */
    fun sendMessage(msgContent: String): Boolean {
        // The session id goes out as text, so the whole-meeting room is addressed as "0". On
        // failure the user gets a retry toast, and the false result lets the caller keep the
        // draft.
        val ret = mChatService.sendMessage(mSessionId.toString(), msgContent)
        if (!ret) {// 发送失败
            showToast(R.string.gnet_chat_retry)
        }
        return ret
    }

    /**
     * 分页获取聊天记录
     */
    fun getMessageList(offset: Long) {
        // Database reads run on Dispatchers.IO. Posting and unread clearing happen after
        // withContext returns to the viewModelScope dispatcher.
        viewModelScope.launch {
            val chatList = java.util.ArrayList<GNetChatMessage>()
            withContext(Dispatchers.IO) {
                // If no DAO is available, the page still receives a result, with an empty list.
                val chatDao = ChatService.chatDao
                chatDao?.let { dao ->
                    val chatDaoList = dao.select(ConfigService.cmdline?.cid, mSessionId?.toString(), offset, PAGE_LIMIT)
                    chatDaoList?.forEach { daoMessage ->
                        chatList.add(daoToChatMessage(daoMessage))
                    }
                }
            }
            // 首页为 1，翻页为 2
            val action = if (offset == 0L) 1 else 2
            val result = MeetingChatListResult(action, chatList)
            chatMessageListResult.postValue(result)
            // Opening or paging the conversation counts as reading it, so its unread count is
            // reset after the page is posted.
            clearUnread()
        }
    }

    fun clearUnread() {
        mChatService.clearUnReadBySession(mSessionId?.toString())
    }

    /**
     * Copies a stored row into the message model the UI uses. Note the field shift: the row's
     * msgTime becomes timeStamp, while the model's msgTime takes local_receiver_time.
     */
    private fun daoToChatMessage(daoMessage: BeanChatMessage): GNetChatMessage {
        val message = GNetChatMessage(daoMessage.cid)
        message.senderId = daoMessage.senderId
        message.senderName = daoMessage.senderName
        message.receiverId = daoMessage.receiverId
        message.receiverName = daoMessage.receiverName
        message.chatType = daoMessage.chatType
        message.msgContent = daoMessage.msgContent
        message.timeStamp = daoMessage.msgTime
        message.msgDate = daoMessage.msgDate
        message.msgTime = daoMessage.local_receiver_time
        // Only the stored value 1 marks a message as sent by self; every other value is treated as
        // received.
        message.isSend = daoMessage.isSendMsg == 1
        // The avatar comes from the live user list at load time, not from the row.
        val chatUser = findUser(daoMessage.senderId)
        message.userAvatar = chatUser.imagePath
        message.isRedPacket = daoMessage.isRedPacket
        message.redPacketOrderNo = daoMessage.redPacketOrderNo
        message.role = daoMessage.role
        return message
    }

    fun loadMarketIcon(imageView: ImageView?, url: String?) {
        // Does nothing for a null view. A failed or null URL falls back to the small market icon.
        imageView?.let {
            ImageLoader.with(imageView.context).load(url).error(R.drawable.gnet_market_icon_small).into(imageView)
        }
    }

    fun shouldShowRegister(): Boolean {
        return false
    }

    /**
     * Builds query text for the register link. A "?" is added only when the text so far has none.
     * fromProductId is appended as is, so a missing cmdline shows up as "null" in the string.
     */
    fun getRegisterUrl(): String {
        val strRegisterJumpUrl = StringBuilder()
        strRegisterJumpUrl.append("")
        if (!strRegisterJumpUrl.contains("?")) {
            strRegisterJumpUrl.append("?")
        }
        strRegisterJumpUrl.append("&fromProductId=").append(ConfigService.cmdline?.fromProductId).append("&source=OPERATION_01")
        return strRegisterJumpUrl.toString()
    }

    /**
     * Forwards the marketing message, null included, to marketResult observers.
     */
    private fun notifyMarketingChanged(marketMessage: MarketMessage?) {
        marketResult.postValue(marketMessage)
    }

    private fun findUser(userId: Long): GNetUser {
        return mUserService.findUser(userId)
    }

    /**
     * Drops every subscription made in init so the services stop calling a cleared ViewModel.
     * Setting the current session to -1 tells the chat service no conversation is on screen any
     * more.
     */
    override fun onCleared() {
        super.onCleared()
        mChatService.removeChatCallback(this)
        mChatService.setCurrentSession(-1)
        mUserService.removeUserCallback(this)
        mMeetingService.removeMeetingCallback(this)
        mWaitingRoomService.removeWaitingRoomServiceListener(this)
        ConfigService.removeConfigChangeCallback(configChangeCallback)
        ConfigService.removeSyncConfigCallback(this)
    }

    /**
     * Assembles customer-service link parameters from the local user and the meeting command line.
     * Fields sourced from cmdline are null when it is absent. The source fields always mark the
     * request as coming from inside a meeting.
     */
    fun getCustomerServiceParam() : UrlParam {
        val self = mUserService.getSelf()
        val cmdline = ConfigService.cmdline
        return UrlParam().apply {
            uid = cmdline?.puid
            userName = self.userName
            email = self.email
            phone = self.mobile
            customerCode = cmdline?.customerCode
            company = ""
            env = cmdline?.deployment
            source = UrlParam.CsSource.inMeeting.source
            sourceName = UrlParam.CsSource.inMeeting.sourceName
            subConfId = cmdline?.cid
            confId = cmdline?.confId
        }
    }

    // region---------------------------------------------------------------------------------------
    // ChatServiceCallBack
    override fun onMessageReceived(chatMessage: GNetChatMessage) {
        // Ids are compared as strings, so room messages match when the page is on session 0 and
        // private messages match only their peer. A message shown immediately is also marked read.
        if (chatMessage.getSessionId() == mSessionId?.toString()) {
            LiveDataUtils.updateLiveData(chatMessageResult, chatMessage)
            clearUnread()
        }
    }

    override fun onChatRoomMessageReceived(chatMessage: GNetChatMessage) {
        if (chatMessage.getSessionId() == mSessionId?.toString()) {
            LiveDataUtils.updateLiveData(chatMessageResult, chatMessage)
            clearUnread()
        }
    }

    // UserServiceCallBack
    override fun onUsersRemoved(userList: MutableList<GNetUser>) {
        // Fires onQuit at most once, even if the list holds duplicates. The null reason lets
        // observers tell peer removal apart from a meeting quit.
        for (user in userList) {
            if (user.userId == mSessionId) {
                onQuit(null)
                break
            }
        }
    }

    // MeetingServiceCallBack
    override fun onQuit(reason: QuitReason?) {
        // Clears the cached messages of the current session before notifying, so a reopened page
        // starts empty.
        mChatService.clearMessage(mSessionId?.toString())
        quitResult.postValue(reason?.toString())
    }

    override fun onFreeChatChanged() {
        // A null session falls back to 0, the whole-meeting room. The posted flag tells the page
        // whether input is still allowed under the new setting.
        val destUser = mUserService.findUser(mSessionId ?: 0)
        confMaxResult.postValue(MaxConfEvent(FREE_CHAT_SETTING_CHANGED, isChatAllowed(destUser)))
    }

    override fun onSelfStatusInWaitingRoom(inWaitingRoom: Boolean) {
        // Relays whether the local user has been moved into or out of the waiting room.
        inWaitingRoomResult.postValue(inWaitingRoom)
    }
    // endregion--------------------------------------------------------------------------------------

    // region 判断能否私聊
    private fun isChatAllowed(destUser: GNetUser): Boolean {
        // Without a command line nothing is allowed, and the same holds when chat is hidden for
        // this attendee. The checks that follow are ordered: any master relationship grants chat
        // before the big-conference restriction is tested.
        val cmdLine = ConfigService.cmdline ?: return false
        // 非参会人员，不能私聊
        if (!cmdLine.isShowChat) {
            return false
        }
        val self = mUserService.getSelf()
        val master = mUserService.master
        // 我是主持人，能私聊
        if (self.isRoleMaster) {
            return true
        }
        // 自己是关联主持人，能私聊
        if (self.umsUserId > 0  && master!= null && self.umsUserId == master.umsUserId) {
            return true
        }
        // 对方是主持人，能私聊
        if (destUser.isRoleMaster) {
            return true
        }
        // 对方是关联主持人，能私聊
        if (destUser.umsUserId > 0 && master!= null && destUser.umsUserId == master.umsUserId) {
            return true
        }
        // 两个参会人员同一虚拟参会人，能私聊
        if (destUser.umsUserId > 0 && self.umsUserId == destUser.umsUserId) {
            return true
        }
        // 当前会议是大会议，且对方是全体或普通参会人，不能私聊
        if (ConfigService.isMeetingMax() && (destUser.userId == 0L || destUser.isRoleCommon)) {
            return false
        }
        // 自由对话为false，不能私聊，否则，能私聊
        return ConfigService.isFreeChat()
    }
    // endregion

    // region 以下接口不处理
    override fun onTotalUnReadChanged(count: Long) {
        super.onTotalUnReadChanged(count)
    }

    override fun onPublicUnReadChanged(sessionId: String, count: Long) {
        super.onPublicUnReadChanged(sessionId, count)
    }

    override fun onPrivateUnReadChanged(sessionId: String, count: Long) {
        super.onPrivateUnReadChanged(sessionId, count)
    }

    override fun onTotalPrivateUnReadChanged(count: Long) {
        super.onTotalPrivateUnReadChanged(count)
    }

    override fun onUsersInitialed(userList: List<GNetUser>) {
        super.onUsersInitialed(userList)
    }

    override fun onUsersAdded(userList: MutableList<GNetUser>) {
        super.onUsersAdded(userList)
    }

    override fun onMainSpeakerChanged(oldSpeaker: GNetUser?, newSpeaker: GNetUser?) {
        super.onMainSpeakerChanged(oldSpeaker, newSpeaker)
    }

    override fun onInviteSpeakChanged(inviteUser: GNetUser) {
        super.onInviteSpeakChanged(inviteUser)
    }

    override fun onUserSpeakingChanged(user: GNetUser) {
        super.onUserSpeakingChanged(user)
    }

    override fun onUserNameChanged(user: GNetUser) {
        super.onUserNameChanged(user)
    }

    override fun onUserListChanged(userList: List<GNetUser>) {
        super.onUserListChanged(userList)
    }

    override fun onUserTagChanged(tag: String?, user: GNetUser) {
        super.onUserTagChanged(tag, user)
    }

    override fun onUserPowerChanged(user: GNetUser, value: String) {
        super.onUserPowerChanged(user, value)
    }

    override fun onJointHostChanged(jointHost: GNetUser, enabled: Boolean) {
        super.onJointHostChanged(jointHost, enabled)
    }

    override fun onUserPropertiesChanged(user: GNetUser) {
        super.onUserPropertiesChanged(user)
    }

    override fun onUserCameraError(user: GNetUser) {
        super.onUserCameraError(user)
    }

    override fun onHostChanged(oldHost: GNetUser?, newHost: GNetUser?) {
        super.onHostChanged(oldHost, newHost)
    }

    override fun onWaitingRoomUsersAdded(userList: MutableList<GNetUser>) {
        super.onWaitingRoomUsersAdded(userList)
    }

    override fun onWaitingRoomUsersRemoved(userIdList: MutableList<Long>?) {
        super.onWaitingRoomUsersRemoved(userIdList)
    }

    override fun onRoleLost(roleList: MutableList<Long>) {
        super.onRoleLost(roleList)
    }

    override fun onUserSyncListChanged(userSyncList: UserListReq) {
        super.onUserSyncListChanged(userSyncList)
    }

    override fun onRollCallChanged(userIdStr: String) {
        super.onRollCallChanged(userIdStr)
    }

    override fun onShareNotesChanged() {
        super.onShareNotesChanged()
    }

    override fun onShareChanged() {
        super.onShareChanged()
    }

    override fun onWaitingRoomSwitchChanged(enabled: Boolean) {
        super.onWaitingRoomSwitchChanged(enabled)
    }

    override fun onWaitingRoomWhoStayChanged(whoStay: Int) {
        super.onWaitingRoomWhoStayChanged(whoStay)
    }

    override fun onWaitingRoomCustomChanged(customInfo: String) {
        super.onWaitingRoomCustomChanged(customInfo)
    }

    override fun onWhiteboardReadyChanged(isLoaded: Boolean) {
        super.onWhiteboardReadyChanged(isLoaded)
    }

    override fun onMeetingReadyChanged(isLoaded: Boolean) {
        super.onMeetingReadyChanged(isLoaded)
    }

    override fun onDesktopReadyChanged(isLoaded: Boolean) {
        super.onDesktopReadyChanged(isLoaded)
    }

    override fun onVideoReadyChanged(isLoaded: Boolean) {
        super.onVideoReadyChanged(isLoaded)
    }

    /**
     * onChatReadyReadyChanged is spelled with the doubled word, and an override must keep the
     * interface's exact name.
     */
    override fun onChatReadyReadyChanged(isLoaded: Boolean) {
        super.onChatReadyReadyChanged(isLoaded)
    }

    override fun onWRListInited(waitingList: List<WaitingData>) {
        super.onWRListInited(waitingList)
    }

    override fun onSetWaittingRoomStatusChanged(status: Boolean, userId: Long) {
        super.onSetWaittingRoomStatusChanged(status, userId)
    }

    override fun onSetWRStatusChanged(isEnable: Boolean, userId: Long) {
        super.onSetWRStatusChanged(isEnable, userId)
    }

    override fun onCanShowWR(isCan: Boolean) {
        super.onCanShowWR(isCan)
    }

    override fun onQueryWaitingStatus(isWaiting: Boolean) {
        super.onQueryWaitingStatus(isWaiting)
    }

    override fun onQueryConferenceContinued() {
        super.onQueryConferenceContinued()
    }

    override fun onHeadsetChangeListener(headSetData: HeadSetData) {
        super.onHeadsetChangeListener(headSetData)
    }

    override fun onStartLiveUserChanged(id: Long, startUserId: Long) {
        super.onStartLiveUserChanged(id, startUserId)
    }

    override fun onLiveDurationChanged(id: Long, time: Long) {
        super.onLiveDurationChanged(id, time)
    }

    override fun onSettingInitialed() {
        super.onSettingInitialed()
    }

    override fun onSyncModeChange(syncMode: String) {
        super.onSyncModeChange(syncMode)
    }

    override fun onSettingChanged(settingId: Long, value: String?) {
        super.onSettingChanged(settingId, value)
    }

    override fun onSyncListChanged(syncListInfo: String?) {
        super.onSyncListChanged(syncListInfo)
    }

    override fun onSyncShareChanged(syncListInfo: String) {
        super.onSyncShareChanged(syncListInfo)
    }

    override fun onSyncShareChangedNew(syncListInfo: String) {
        super.onSyncShareChangedNew(syncListInfo)
    }

    override fun onLotteryChanged(showed: Boolean) {
        super.onLotteryChanged(showed)
    }

    override fun onRedEnvelopeChanged(showed: Boolean) {
        super.onRedEnvelopeChanged(showed)
    }

    override fun onSignInChanged(showed: Boolean) {
        super.onSignInChanged(showed)
    }

    override fun onReliveMuteChanged(mute: Boolean) {
        super.onReliveMuteChanged(mute)
    }

    override fun onShowAttendListChanged() {
        super.onShowAttendListChanged()
    }

    override fun onMeetingInfoShowScopeChanged() {
        super.onMeetingInfoShowScopeChanged()
    }

    override fun onInteractiveCardChanged(showed: Boolean) {
        super.onInteractiveCardChanged(showed)
    }

    override fun onAttendSeqChanged() {
        super.onAttendSeqChanged()
    }

    override fun onBarragePosChanged(pos: Int) {
        super.onBarragePosChanged(pos)
    }

    override fun onWaterMarkChanged() {
        super.onWaterMarkChanged()
    }

    override fun onDisConnected() {
        super.onDisConnected()
    }

    /**
     * onReConnected here and onReconnected further below are separate hooks with different
     * capitalization. Handling reconnection needs code in both.
     */
    override fun onReConnected() {
        super.onReConnected()
    }

    override fun onReceivedCustomMessage(fromUserId: Long, customContent: String?) {
        super.onReceivedCustomMessage(fromUserId, customContent)
    }

    override fun onControllerIsInMeeting(isInMeeting: Boolean) {
        super.onControllerIsInMeeting(isInMeeting)
    }

    override fun onQueryWRStatus(isWaiting: Boolean) {
        super.onQueryWRStatus(isWaiting)
    }

    override fun onNetworkWarning() {
        super.onNetworkWarning()
    }

    override fun onReconnected() {
        super.onReconnected()
    }

    override fun onRecordChanged(record: Boolean?) {
        super.onRecordChanged(record)
    }

    override fun onLockChanged(lock: Boolean?) {
        super.onLockChanged(lock)
    }

    override fun onHandupChange(handup: Boolean?) {
        super.onHandupChange(handup)
    }

    override fun onLiveStatusChanged(id: Long, status: Long) {
        super.onLiveStatusChanged(id, status)
    }

    /**
     * onBeforeQuit is also left to the default. Message clearing and quitResult happen only in
     * onQuit, after the meeting has ended.
     */
    override fun onBeforeQuit() {
        super.onBeforeQuit()
    }

    override fun onMuteAllChanged(isMuteAll: Boolean) {
        super.onMuteAllChanged(isMuteAll)
    }

    override fun onStatusChanged(status: MeetingStatus?) {
        super.onStatusChanged(status)
    }

    override fun onRecordTimeChange(duration: Long?) {
        super.onRecordTimeChange(duration)
    }

    /**
     * Emoji events are ignored here. Chat messages reach the page only through onMessageReceived
     * and onChatRoomMessageReceived.
     */
    override fun onEmojiReceived(key: String) {
        super.onEmojiReceived(key)
    }
    // endregion
}
