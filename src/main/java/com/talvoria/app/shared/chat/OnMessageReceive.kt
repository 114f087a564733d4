/*
 * Turns incoming chat traffic (messages, presence updates and query results) into writes to the
 * local chat store through ChatDBService, reading the account's name, code and domain from the
 * injected DAOs. Each message is converted to a chat bean with the account code and then handled
 * by type: read receipts lower unread counts, group notices create a conversation record and
 * group, content messages update the conversation record, may add a time header and are stored,
 * and recalls rewrite the stored message. A successful login result starts a background job that
 * replays offline messages through the same handler and then syncs group names.
 */
package com.talvoria.app.shared.chat

import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.getCommonCoroutineContext
import com.talvoria.app.shared.getDateTime
import com.talvoria.app.shared.getGroupOwnerName
import com.talvoria.app.shared.getSystemTimeInSecond
import com.talvoria.app.shared.getUserName
import com.talvoria.app.shared.formatDate
import com.talvoria.app.shared.chat.data.GroupMemberListResp
import com.talvoria.app.shared.chat.data.IQAction
import com.talvoria.app.shared.chat.data.IQData
import com.talvoria.app.shared.chat.data.IQDomainResponse
import com.talvoria.app.shared.chat.data.IQFileTokenResponse
import com.talvoria.app.shared.chat.data.IQGroupDetailInfoResponse
import com.talvoria.app.shared.chat.data.IQGroupInfoResponse
import com.talvoria.app.shared.chat.data.IQGroupListResponse
import com.talvoria.app.shared.chat.data.IQMoveOutGroupOnNickResponse
import com.talvoria.app.shared.chat.data.IQResultResponse
import com.talvoria.app.shared.chat.data.IQVCardResponse
import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.chat.data.MessageData
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.data.PresenceAction
import com.talvoria.app.shared.chat.data.PresenceData
import com.talvoria.app.shared.chat.impement.IOnMessageReceive
import com.talvoria.app.shared.chat.response.ChatGroupInfoBean
import com.talvoria.app.shared.chat.response.MessageRecordListBean
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.DataChangeAction
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.service.ChatHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * Dependencies come from Koin with inject(), so each one is resolved on first use, not when the
 * object is built.
 */
class OnMessageReceive : KoinComponent, IOnMessageReceive {
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()
    private val chatDBService: ChatDBService by inject()
    private val chatHttpService: ChatHttpService by inject()
    /**
     * Cache for the full chat address; it stays empty until a domain is known and is not rebuilt
     * afterwards.
     */
    private var fromUser = ""

    /**
     * Builds the address as lowercased user name, underscore, account code, "@", domain. For
     * example, user "Alice", code "42" and domain "d" give "alice_42@d". Until a domain has been
     * stored it returns "" and leaves the cache empty, so a later call can try again.
     */
    private fun getFromUser(): String {
        return if (fromUser.isEmpty()) {
            if (companyDao.getDomain().isEmpty()) {
                NGLog.debug("ChatService", "登陆聊天未成功")
                ""
            } else {
                fromUser = "${userInfoDao.getUserName()?.lowercase(Locale.ROOT)}_${companyDao.getNetcallAccount()?.ucode}" +
                        "@${companyDao.getDomain()}"
                fromUser
            }
        } else
            fromUser
    }

    override fun onReceiveMessageData(data: MessageData) {
        doHandleMessage(data)
    }

    /**
     * The account code falls back to "" when there is no account, and it is passed to every bean
     * conversion in this call.
     */
    private fun doHandleMessage(data: MessageData){
        val ucode = companyDao.getNetcallAccount()?.ucode ?: ""
        val msgBean = data.toChatMessageBean(ucode)
        when (msgBean.msgType) {
            MessageType.STATUS -> {
                msgBean.packetId?.apply {
                    if (isNotEmpty()) {
                        NGLog.debug("onReceiveData", "msgId=$this")
                        // A receipt can carry several packet ids joined by commas. For "a,b", both
                        // "a" and "b" have their unread count lowered by one; a single id is
                        // handled on its own.
                        if (this.contains(",")) {
                            split(",").forEach {
                                chatDBService.updateMessageUnreadCount(it, -1)
                            }

                        } else {
                            chatDBService.updateMessageUnreadCount(this, -1)
                        }
                    }
                }
            }
            //标记消息已回复
            MessageType.values()[13] -> {
                chatDBService.updateMessageReply(msgBean.msgId, true)
            }
            //创建群会话
            MessageType.group_notify -> {
                // The conversation record and the group are both keyed by the user-name part of
                // the sender address, and the group owner is also derived from that address.
                chatDBService.insertMessageRecord(
                    MessageRecordListBean(
                        userName = userInfoDao.getUserName() ?: "",
                        uCode = companyDao.getNetcallAccount()?.ucode ?: "",
                        shortName = getUserName(msgBean.fromNo),
                        type = msgBean.msgChatType == MessageChatType.GROUP_CHAT,
                        remindName = msgBean.senderInfoBean?.roomName ?: "",
                        msgType = msgBean.msgType
                    )
                )
                chatDBService.insertGroup(
                    ChatGroupInfoBean(
                        jid = getUserName(msgBean.fromNo),
                        groupName = msgBean.senderInfoBean?.roomName ?: "",
                        uCode = msgBean.accountNo,
                        remark = "",
                        ownerName = getGroupOwnerName(msgBean.fromNo)
                    )
                )
            }
            MessageType.TEXT,
            MessageType.IMAGE,
            MessageType.FILE,
            MessageType.RECEIPT,
            MessageType.VOICE,
            MessageType.VIDEO ->{
                // Picks the other side of the conversation. If the sender is the current user
                // (compared ignoring case), the record belongs to the recipient; otherwise it
                // belongs to the current user.
                var recordShortName = msgBean.toShortName
                val selfNo = userInfoDao.getUserName()?:""
                if(msgBean.fromShortName.equals(selfNo, true)) {
                    recordShortName = msgBean.toShortName
                }else{
                    recordShortName = selfNo
                }
                chatDBService.insertMessageRecord(
                    MessageRecordListBean(
                        userName = recordShortName,
                        uCode = companyDao.getNetcallAccount()?.ucode ?: "",
                        shortName = msgBean.fromShortName,
                        type = msgBean.msgChatType == MessageChatType.GROUP_CHAT,
                        remindName = if (msgBean.msgChatType == MessageChatType.GROUP_CHAT) {
                            msgBean.senderInfoBean?.roomName ?: ""
                        } else {
                            msgBean.senderInfoBean?.userName ?: ""
                        },
                        msgType = msgBean.msgType
                    )
                )
                // The stored message takes the same recipient, so it stays consistent with the
                // record and the latest-message lookup.
                msgBean.toNo = recordShortName
                val lastestMsgBean = chatDBService.queryLeastMessage(
                    ucode,
                    msgBean.fromShortName,
                    recordShortName,
                )
                // Adds a time header when this is the first message of the conversation, or when
                // it comes more than 5 * 60 = 300 units of getDateTime after the latest stored
                // one. For example, 1350 against 1000 adds a header, while 1200 against 1000 does
                // not. Messages without a date never get one.
                if (data.date.isNotEmpty() &&
                    (lastestMsgBean == null ||
                            (getDateTime(data.date) -
                                    getDateTime(lastestMsgBean.sendTime)) > 5 * 60)
                ) {
                    // The header reuses the message with a "_1" suffix on its id and the formatted
                    // date as its body. It is inserted directly and then passed back through the
                    // handler; its SUBJECT type keeps it out of this branch, so it cannot add
                    // another header.
                    val subjectMessage = data.copy(
                        id = "${data.id}_1",
                        to = recordShortName,
                        type = MessageType.SUBJECT,
                        body = formatDate(data.date),
                        date = formatDate(data.date),
                    )
                    chatDBService.insertMessage(subjectMessage.toChatMessageBean(ucode))
                    onReceiveMessageData(subjectMessage)
                }
                // Messages without a send time are stamped with the current system time in
                // seconds.
                if (msgBean.sendTime.isEmpty()) {
                    msgBean.sendTime = getSystemTimeInSecond().toString()
                }
                // Each message raises the sender conversation's unread count by one.
                chatDBService.updateMessageRecordUnReadCount(
                    1,
                    msgBean.fromShortName,
                    DataChangeAction.ADD
                )
                val remindList = arrayListOf<String>()
                // Mentions are checked only when a mention list is present or remindAll is "1".
                // The list is matched against this user's address ignoring case.
                if (data.jidList.isNotEmpty() || data.remindAll == "1") {
                    if (data.jidList.contains(getFromUser(), true)) {
                        chatDBService.updateMessageRecordRemindRemark(
                            msgBean.fromShortName,
                            "[有人@我]"
                        )
                        remindList.add(getFromUser())
                    }
                    if (data.remindAll == "1") {
                        chatDBService.updateMessageRecordRemindRemark(
                            msgBean.fromShortName,
                            "[@所有人]"
                        )
                        remindList.add("select_all")
                    }
                }
                // joinToString uses ", " as the separator. Both mention kinds give "alice_42@d,
                // select_all", and no mention gives "".
                msgBean.remindIds = remindList.joinToString()
                chatDBService.insertMessage(msgBean)
            }
            //撤回消息
            MessageType.WITHDRAW -> {
                // The recalled message is found by packet id and marked with a notice that
                // contains the sender's name; an empty id is ignored.
                msgBean.packetId?.apply {
                    if (isNotEmpty()) {
                        chatDBService.withdrawMessage(
                            this,
                            "${msgBean.getFromUserName()}撤回了一条消息"
                        )
                    }
                }

            }
            else -> {}
        }
    }

    override fun onReceivePresenceData(data: PresenceData) {
        when (data.action) {
            // Only group updates are handled. They refresh the group name and record the current
            // user as owner; all other presence actions are ignored.
            PresenceAction.MUC_UPDATE -> {
                chatDBService.updateGroupInfo(
                    ChatGroupInfoBean(
                        jid = getUserName(data.from),
                        uCode = companyDao.getNetcallAccount()?.ucode ?: "",
                        groupName = data.name,
                        remark = "",
                        ownerName = userInfoDao.getUserName()?:""
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * The stored domain is what lets getFromUser build the full address.
     */
    override fun onIQDomainReceive(data: IQData<IQDomainResponse>) {
        companyDao.putDomain(data.value.domain)
    }

    override fun onIQFileTokenReceive(data: IQData<IQFileTokenResponse>) {

    }

    override fun onIQResultReceive(data: IQData<IQResultResponse>) {
        when (data.action) {
            IQAction.LOGIN -> {
                //上线之后加载离线消息并更新群信息
                loadingUpdateMessage()
            }
            else -> {}
        }
    }

    override fun onIQGroupDetailInfoReceive(data: IQData<IQGroupDetailInfoResponse>) {

    }

    override fun onIQGroupInfoReceive(data: IQData<IQGroupInfoResponse>) {

    }

    override fun onIQGroupListReceive(data: IQData<IQGroupListResponse>) {

    }

    override fun onIQGroupMemberListReceive(data: GroupMemberListResp) {

    }

    override fun onIQMoveOutGroupOnNickReceive(data: IQData<IQMoveOutGroupOnNickResponse>) {

    }

    override fun onIQVcardReceive(data: IQData<IQVCardResponse>) {

    }

    /**
     * Runs on Dispatchers.Default in a new scope, so the caller does not wait. The user id here
     * has no domain part, unlike getFromUser.
     */
    private fun loadingUpdateMessage(){
        CoroutineScope(Dispatchers.Default).launch(getCommonCoroutineContext()) {
            val user = "${userInfoDao.getUserName()?.lowercase(Locale.ROOT)}_${companyDao.getNetcallAccount()?.ucode}"
            val messageResponse = chatHttpService.getAppOfflineMsg(user)
            if (messageResponse is StatusOr.Success) {
                val recentRecords = messageResponse.value.msg
                NGLog.debug("login",recentRecords.size.toString())
                val recordList = if (recentRecords.isEmpty()) {
                    listOf()
                } else {
                    // Sorting by date means the time-header check always compares each message
                    // with earlier ones, not later ones.
                    recentRecords.sortedBy { it.date }
                }
                    if (recordList.isNotEmpty()) {
                        // All replayed messages go through the live handler inside one
                        // transaction. Offline messages are confirmed to the server only after
                        // that block returns, and only when there were any.
                        chatDBService.messageInTransaction {
                            recordList.forEach { onReceiveMessageData(it) }
                        }
                        chatHttpService.confirmAppOfflineMsgState(user, "1")
                    }
            }
            // Group sync runs even when the offline fetch failed. It sends the stored last-sync
            // date, so only changes since then are requested.
            val groupResponse = chatHttpService.updateGroupName(
                getFromUser(),
                userInfoDao.getUpdateGroupDate()
            )
            if(groupResponse is StatusOr.Success){
                groupResponse.value.list?.forEach {
                    chatDBService.updateGroupInfo(
                        ChatGroupInfoBean(
                            jid = it.groupJid,
                            uCode = companyDao.getNetcallAccount()?.ucode?:"",
                            groupName = it.groupName,
                            ownerName = userInfoDao.getUserName()?:"",
                            remark = ""
                        )
                    )
                }
                // The server timestamp is saved for the next incremental request; if it is null,
                // the old date is kept.
                groupResponse.value.timestamp?.let { userInfoDao.putUpdateGroupDate(it) }
            }
        }
    }

}
