/*
 * Reads and writes chat data through the injected SQLDelight database. Message rows are addressed
 * by msgId. Conversation rows are keyed by account set, user and peer or group. Group rows are
 * looked up by jid and account set. The current account set and user name are fetched from
 * CompanyDao and UserInfoDao on every access, so a change of account or login takes effect without
 * recreating the service. Batch message writes go through messageInTransaction, while conversation
 * and group saves each wrap their own read or insert-then-update steps in a transaction.
 */
package com.talvoria.app.shared.chat

import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.chat.response.ChatGroupInfoBean
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.app.shared.chat.response.ChatUserInfoBean
import com.talvoria.app.shared.chat.response.MessageRecordListBean
import com.talvoria.app.shared.dao.ChatMessage
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.DataChangeAction
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.getSystemTimeInSecond
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 聊天的本地数据：消息、会话（ChatMessageRecord）与群。会话行以当前账套、当前用户与对方（或群）为键。
 */
class ChatDBService : KoinComponent {
    /**
     * The three stores are resolved lazily through Koin on first use.
     */
    private val database: NGDatabase by inject()
    private val companyDao: CompanyDao by inject()
    private val userInfoDao: UserInfoDao by inject()

    /**
     * Becomes an empty string when no account set is stored, so the record queries below then run
     * against an empty account code.
     */
    private val ucode: String
        get() = companyDao.getNetcallAccount()?.ucode ?: ""

    /**
     * Becomes an empty string when no user name is stored.
     */
    private val self: String
        get() = userInfoDao.getUserName() ?: ""

    /** 在一个事务中执行，用于批量写入离线消息 */
    fun messageInTransaction(block: () -> Unit) {
        // Every write made inside block shares this transaction, so an exception thrown in block
        // rolls back the whole batch.
        database.chatMessageQueries.transaction { block() }
    }

    /**
     * Flattens the bean into one message row. Missing sender info or file info becomes null
     * columns, and msgType is stored by its constant name.
     */
    fun insertMessage(bean: ChatMessageBean) {
        database.chatMessageQueries.insertMessage(
            msg_id = bean.msgId,
            from_no = bean.fromNo,
            from_name = bean.senderInfoBean?.userName,
            group_name = bean.senderInfoBean?.roomName,
            from_real_no = bean.senderInfoBean?.userNo,
            account_no = bean.accountNo,
            to_no = bean.toNo,
            msg_type = bean.msgType.name,
            msg_content = bean.msgContent,
            msg_send_time = bean.sendTime,
            unread_num = bean.unReadNum,
            message_chat_type = bean.msgChatType,
            file_id = bean.chatFileInfoBean?.fileId,
            file_name = bean.chatFileInfoBean?.fileName,
            file_size = bean.chatFileInfoBean?.fileSize,
            file_url = bean.chatFileInfoBean?.fileUrl,
            // Own messages need no receipt; a received one is marked once its reply arrives.
            is_reply = bean.fromShortName.equals(self, true),
            remind_ids = bean.remindIds,
        )
    }

    /** 会话中最新的一条消息 */
    fun queryLeastMessage(accountNo: String, fromNo: String, toNo: String): ChatMessageBean? =
        database.chatMessageQueries.queryUserMessage(accountNo, fromNo, toNo).executeAsOneOrNull()?.toChatMessageBean()

    /** 消息未读数加上 delta，不小于 0 */
    fun updateMessageUnreadCount(msgId: String, delta: Int) {
        // Returns without writing when no row has this msgId.
        val message = database.chatMessageQueries.selectMessageById(msgId).executeAsList().firstOrNull() ?: return
        // A null stored count is treated as 0. For example, 1 plus a delta of -3 is clamped to 0
        // rather than -2.
        database.chatMessageQueries.updateUnReadCount(maxOf(0L, (message.unread_num ?: 0L) + delta), msgId)
    }

    fun updateMessageReply(msgId: String, isReply: Boolean) {
        database.chatMessageQueries.updateMessageReply(isReply, msgId)
    }

    /** 撤回：消息内容换成提示文字，类型改为 WITHDRAW */
    fun withdrawMessage(msgId: String, text: String) {
        database.chatMessageQueries.updateMessageContentAndType(text, MessageType.WITHDRAW.name, msgId)
    }

    /**
     * 新会话以 0 条未读加入；已有会话只更新昵称（群名）与时间
     */
    fun insertMessageRecord(bean: MessageRecordListBean) {
        // One timestamp in seconds is shared by the insert and the update, so both writes record
        // the same time.
        val now = getSystemTimeInSecond()
        database.chatMessageRecordQueries.transaction {
            database.chatMessageRecordQueries.insertMessageRecord(
                bean.uCode, bean.userName, bean.remindName, bean.shortName, bean.type, now
            )
            // Runs after the insert in the same transaction, so one call covers both new and
            // existing conversations. Unlike the other record methods, it keys on the bean's uCode
            // and userName rather than the current account set and user.
            database.chatMessageRecordQueries.updateMessageRecord(
                bean.remindName, now, bean.uCode, bean.userName, bean.shortName
            )
        }
    }

    /** 当前用户与 shortName 的会话未读数 */
    fun updateMessageRecordUnReadCount(count: Int, shortName: String, action: DataChangeAction) {
        when (action) {
            // Adds count to the unread total of the current user's conversation with shortName,
            // matched under the current account set.
            DataChangeAction.ADD ->
                database.chatMessageRecordQueries.addUnReadTotal(count.toLong(), ucode, self, shortName)
        }
    }

    /** 会话的提示（如“有人@我”） */
    fun updateMessageRecordRemindRemark(shortName: String, remark: String) {
        // Scoped to the current account set and user, so only that user's conversation with
        // shortName is changed.
        database.chatMessageRecordQueries.updateRemark(remark, ucode, self, shortName)
    }

    /** 当前用户全部会话的未读数之和 */
    fun queryAllUnReadMessageCount(): Long =
        database.chatMessageRecordQueries.selectUnReadMessageCount(ucode, self).executeAsOne().unReadTotal?.toLong() ?: 0L

    /**
     * Insert and update both go through saveGroup, so either call creates the group when it is
     * absent and renames it when it is present.
     */
    fun insertGroup(bean: ChatGroupInfoBean) = saveGroup(bean)

    fun updateGroupInfo(bean: ChatGroupInfoBean) = saveGroup(bean)

    /** 群已存在时只改群名，成员、头像与群主保持不变 */
    private fun saveGroup(bean: ChatGroupInfoBean) {
        val queries = database.chatGroupQueries
        // The lookup and the write share one transaction, so an exception in either leaves the
        // group table unchanged.
        queries.transaction {
            val group = queries.getChatGroupInfo(bean.jid, bean.uCode).executeAsOneOrNull()
            if (group == null) {
                // A new group starts with an empty icon and no members. Only the name and owner
                // come from the bean; remark is not stored.
                queries.insertChatGroupInfo(bean.jid, bean.uCode, bean.groupName, "", emptyList(), bean.ownerName)
            } else {
                // The stored member list and icon are passed back as they are, because updateGroup
                // rewrites all three columns together.
                queries.updateGroup(group.group_member_list, group.group_icon, bean.groupName, bean.jid, bean.uCode)
            }
        }
    }

    /**
     * Maps a stored row back to a bean. Null text columns become empty strings, a null unread
     * count becomes 0, and an empty or null file_id gives no file info. An unrecognised msg_type
     * becomes UNKNOWN, so "REPLY" maps to REPLY while "foo" maps to UNKNOWN. The head icon is not
     * stored and comes back null.
     */
    private fun ChatMessage.toChatMessageBean() = ChatMessageBean(
        msgId = msg_id ?: "",
        fromNo = from_no ?: "",
        accountNo = account_no ?: "",
        toNo = to_no ?: "",
        msgContent = msg_content ?: "",
        sendTime = msg_send_time ?: "",
        unReadNum = unread_num ?: 0L,
        chatFileInfoBean = file_id?.takeIf { it.isNotEmpty() }
            ?.let { ChatFileInfoBean(it, file_name ?: "", file_size ?: "", file_url ?: "") },
        msgType = MessageType.values().firstOrNull { it.name == msg_type } ?: MessageType.UNKNOWN,
        msgChatType = message_chat_type ?: MessageChatType.CHAT,
        senderInfoBean = ChatUserInfoBean(from_name, from_real_no, null, group_name),
        remindIds = remind_ids ?: "",
    )
}
