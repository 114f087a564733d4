package com.talvoria.app.shared.chat.data

import com.talvoria.app.shared.chat.response.ChatFileInfoBean
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.app.shared.chat.response.ChatUserInfoBean
import kotlinx.serialization.Serializable

/**
 * 聊天服务推送（或离线拉取）的一条消息。
 * jidList 为被 @ 的账号（逗号分隔），remindAll 为 "1" 时 @ 所有人；packetId 为回执或撤回所指的消息 id。
 */
@Serializable
data class MessageData(
    val id: String = "",
    val from: String = "",
    val to: String = "",
    val body: String = "",
    val type: MessageType = MessageType.NORMAL,
    val chatType: MessageChatType = MessageChatType.CHAT,
    val date: String = "",
    val jidList: String = "",
    val remindAll: String = "",
    val packetId: String? = null,
    val senderName: String = "",
    val senderNo: String = "",
    val senderHeadIcon: String = "",
    val roomName: String = "",
    val fileId: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val fileUrl: String = "",
) {
    /**
     * 转为本地消息，accountNo 为当前账套
     */
    fun toChatMessageBean(ucode: String) = ChatMessageBean(
        msgId = id,
        fromNo = from,
        accountNo = ucode,
        toNo = to,
        msgContent = body,
        sendTime = date,
        chatFileInfoBean = if (fileId.isEmpty()) null else ChatFileInfoBean(fileId, fileName, fileSize, fileUrl),
        msgType = type,
        msgChatType = chatType,
        senderInfoBean = ChatUserInfoBean(senderName, senderNo, senderHeadIcon, roomName),
        packetId = packetId,
    )
}
