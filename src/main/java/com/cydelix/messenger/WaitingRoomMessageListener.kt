package com.cydelix.messenger

/**
 * Receives chat between the waiting room and the hosts.
 */
interface WaitingRoomMessageListener {

    /**
     * 收到等候室消息
     */
    fun onWaitingRoomMessageReceived(from: String, nickName: String, receiverId: Long, receiverName: String, role: Int, message: String)
}
