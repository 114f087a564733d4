package com.cydelix.messenger

import android.content.Context

/**
 * 会议消息通道
 */
interface IMeetingMessenger {

    /**
     * 初始化
     */
    fun init(context: Context, param: InitParam)

    /**
     * 发送消息
     */
    fun sendMessage(sessionId: String, message: String): Boolean

    /**
     * 发送自定义消息
     */
    fun sendCustomMessage(sessionId: String, message: String): Boolean

    /**
     * 发送聊天室消息
     */
    fun sendChatRoomMessage(sessionId: String, message: String): Boolean

    /**
     * 发送聊天室自定义消息
     */
    fun sendChatRoomCustomMessage(sessionId: String, message: String): Boolean

    /**
     * 在Waitingroom中发送消息
     */
    fun sendWaitingRoomMessage(sessionId: String, message: String): Boolean { return false }

    /**
     * 添加消息监听
     */
    fun addMessageListener(messageListener: MessageListener) {}

    /**
     * 删除消息监听
     */
    fun removeMessageListener(messageListener: MessageListener) {}

    /**
     * 销毁
     */
    fun release()

    /**
     * 角色变更
     */
    fun onRoleChanged(newRole: Int)

    /**
     * 收到信息
     */
    fun onMessageReceived(from: String, message: String) {}

    /**
     * 收到自定义信息
     */
    fun onCustomMessageReceived(from: String, message: String) {}

}
