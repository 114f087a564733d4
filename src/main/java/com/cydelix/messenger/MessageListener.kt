package com.cydelix.messenger

/**
 * 消息监听
 */
interface MessageListener {

    /**
     * 初始化成功
     */
    fun onInitSuccess(accId: String) {}

    /**
     * 收到消息
     */
    fun onMessageReceived(from: String, content: String)

    /**
     * 收到自定义消息
     */
    fun onCustomMessageReceived(from: String, content: String)

    /**
     * 收到聊天室消息
     */
    fun onChatRoomMessageReceived(from: String, nickName: String, role: Int, message: String)

    /**
     * 收到聊天室自定义消息
     */
    fun onChatCustomMessageReceived(from: String, message: String)
}
