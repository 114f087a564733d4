/*
 * Declares the instant-messaging contract for the SDK. init takes a Context and a MessengerParam.
 * Callers register MessengerCallback listeners, and send plain, custom, chat-room and chat-room
 * custom messages, each reported through a Boolean. A matching on...Received method handles each
 * incoming kind, and release ends the lifecycle.
 */
package com.sellelor.sdk.messenger

import android.content.Context

/**
 * 即时消息
 */
interface IMessenger {
    /**
     * Takes the credentials, room id, display name and role bundled in MessengerParam.
     */
    fun init(context: Context, param: MessengerParam)

    fun registerMessengerCallback(callback: MessengerCallback)

    /**
     * Counterpart of registerMessengerCallback; expects a callback previously passed there.
     */
    fun unRegisterMessengerCallback(callback: MessengerCallback)

    /**
     * 发送消息
     */
    fun sendMessage(messageInfo: MessageInfo): Boolean
    /**
     * 接收消息
     */
    fun onMessageReceived(messageInfo: MessageInfo)

    /**
     * 角色变更
     */
    fun onRoleChanged(newRole: Int)

    /**
     * 发送自定义消息
     */
    fun sendCustomMessage(messageInfo: MessageInfo): Boolean
    /**
     * 接收自定义消息
     */
    fun onCustomMessageReceived(messageInfo: MessageInfo)


    /**
     * 发送聊天室文本消息
     */
    fun sendChatRoomMessage(messageInfo: MessageInfo): Boolean
    /**
     * 接收聊天室文本消息
     */
    fun onChatRoomMessageReceived(messageInfo: MessageInfo)


    /**
     * 发送聊天室自定义消息
     */
    fun sendChatRoomCustomMessage(messageInfo: MessageInfo): Boolean
    /**
     * 接收聊天室自定义消息
     */
    fun onChatCustomMessageReceived(messageInfo: MessageInfo)


    fun release()
}
