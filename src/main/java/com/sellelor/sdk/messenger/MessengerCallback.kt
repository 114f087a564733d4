package com.sellelor.sdk.messenger

/**
 * 消息回调
 */
interface MessengerCallback {
    /**
     * 消息
     */
    fun onMessageReceived(messageInfo: MessageInfo)

    /**
     * 自定义消息
     */
    fun onCustomMessageReceived(messageInfo: MessageInfo)

    /**
     * 房间消息
     */
    fun onChatRoomMessageReceived(messageInfo: MessageInfo)

    /**
     * 房间自定义消息
     */
    fun onChatCustomMessageReceived(messageInfo: MessageInfo)
}
