/*
 * Holds one serializable chat message with its sender, recipient, content, send time and delivery
 * flags, and derives display values from it. Sender details prefer senderInfoBean over the raw
 * numbers, and toMessageBeanListRecord turns the message into a conversation-list entry.
 */
package com.talvoria.app.shared.chat.response

import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.getUserName
import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageBean(
    val msgId: String,
    var fromNo: String,
    val accountNo: String,
    var toNo: String = "",
    var msgContent: String,
    var sendTime: String,
    var unReadNum: Long = 0L,
    var isMine: Boolean = true,
    var chatFileInfoBean: ChatFileInfoBean? = null,
    var msgType: MessageType = MessageType.NORMAL,
    var msgChatType: MessageChatType,
    var senderInfoBean: ChatUserInfoBean? = null,
    var packetId: String? = null,
    // 消息是否发送出错
    var isSendError: Boolean = false,
    // 是否是重连接收到的消息
    var isReconnect: Boolean = false,
    var remindIds: String = ""
) {
    val fromShortName: String
        get() = getUserName(fromNo)
    val toShortName: String
        get() = getUserName(toNo)

    fun isGroup(): Boolean {
        return msgChatType == MessageChatType.GROUP_CHAT
    }

    fun getFromUserNo(): String {
        var fromUserNo = fromNo
        // Only group messages take the sender from senderInfoBean, and only when its userNo is
        // non-empty; other messages keep fromNo.
        if (isGroup()) {
            if (senderInfoBean?.userNo?.isNotEmpty() == true) {
                fromUserNo = senderInfoBean?.userNo!!
            }
        }
        return fromUserNo
    }

    fun getFromUserName(): String {
        // A null or empty userName falls back to fromNo.
        return if (senderInfoBean?.userName.isNullOrEmpty()) {
            fromNo
        } else {
            senderInfoBean?.userName!!
        }
    }

    fun getToUserName(): String {
        // Unlike getFromUserName, an empty userName is returned as is; only a null one falls back
        // to toNo.
        return senderInfoBean?.userName ?: toNo
    }

    /**
     * The message becomes the conversation's last entry, with the dot shown and missing sender
     * info mapped to empty strings.
     */
    fun toMessageBeanListRecord(): MessageRecordListBean {
        return MessageRecordListBean(
            fromNo = fromNo,
            accountNo = accountNo,
            toNo = toNo,
            isGroupMessage = isGroup(),
            unReadNum = unReadNum,
            isHideDot = false,
            headPic = senderInfoBean?.userHeadIcon ?: "",
            roomName = senderInfoBean?.roomName ?: "",
            lastMsgContent = msgContent,
            lastMsgSendTime = sendTime
        )
    }
}
