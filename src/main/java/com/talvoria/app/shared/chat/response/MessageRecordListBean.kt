package com.talvoria.app.shared.chat.response

import com.talvoria.app.shared.chat.data.MessageType

/**
 * 会话列表中的一行。保存会话时用 userName（本人）、uCode、shortName（对方或群）、type（是否群聊）、
 * remindName（对方昵称或群名）与 msgType；由消息生成展示行时用其余字段。
 */
data class MessageRecordListBean(
    val userName: String = "",
    val uCode: String = "",
    val shortName: String = "",
    val type: Boolean = false,
    val remindName: String = "",
    val msgType: MessageType = MessageType.NORMAL,
    val fromNo: String = "",
    val accountNo: String = "",
    val toNo: String = "",
    val isGroupMessage: Boolean = false,
    val unReadNum: Long = 0,
    val isHideDot: Boolean = false,
    val headPic: String = "",
    val roomName: String = "",
    val lastMsgContent: String = "",
    val lastMsgSendTime: String = "",
)
