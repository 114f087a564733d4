/*
 * Mutable chat message tied to a cid. A receiverId of 0 marks a message sent to everyone, and that
 * rule drives both isAllType and getSessionId.
 */
package com.cydelix.service.bean

class GNetChatMessage(val cid: String) {
    /**
     * 发送者id
     */
    var senderId: Long = 0

    /**
     * 发送者昵称
     */
    var senderName: String? = null

    /**
     * 接收者id
     */
    var receiverId: Long = 0

    /**
     * 接收者昵称
     */
    var receiverName: String? = null

    /**
     * 用户头像
     */
    var userAvatar: String? = null

    /**
     * 所发送的消息内容
     */
    var msgContent: String? = null

    /**
     * 消息的发送时间
     */
    var timeStamp: String? = null

    /**
     * 是否是自己发送的消息
     */
    var isSend = false

    /**
     * 消息类型
     */
    var chatType: Long = 0

    var msgDate: String? = null
    var msgTime: String? = null
    var fromChatRoom = false

    /**
     * 是否为红包消息
     */
    var isRedPacket = false

    /**
     * 红包的消息id
     */
    var redPacketOrderNo = ""

    /**
     * 角色
     */
    var role = 0

    var isWaitingRoomMsg = 0

    /**
     * 群消息 receiverId = 0
     */
    fun isAllType(): Boolean {
        return receiverId == 0L
    }

    /**
     * Group messages share the session "0". Sent messages are keyed by receiver and incoming ones
     * by sender, so sender 7 and receiver 42 give "7", or "42" when isSend is true.
     */
    fun getSessionId(): String {
        return if (isSend) {
            if (isAllType()) "0" else receiverId.toString()
        } else {
            if (isAllType()) "0" else senderId.toString()
        }
    }
}
