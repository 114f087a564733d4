/*
 * Bridges the SDK chat manager to IMeetingMessenger. Incoming messages reach one callback object,
 * which init registers and release unregisters; the callback routes each message by its receiver
 * id to a room or direct handler of MessageService. Outgoing calls pass straight to the chat
 * manager and return its Boolean result unchanged.
 */
package com.cydelix.messenger

import android.content.Context
import com.cydelix.sdk.callback.ChatCallBack
import com.cydelix.sdk.manager.TangService
import com.tang.meetingsdk.IChatMessage

class TangMessenger : IMeetingMessenger {

    /**
     * Fetched from the TangService singleton on first use, whether that is init or a send call.
     */
    private val chatManager by lazy { TangService.getInstance().chatManager }

    /**
     * chatCallBack is one lazily built instance, so every init passes the same object to the chat
     * manager, and release removes it.
     */
    private val chatCallBack by lazy {
        object : ChatCallBack {
            override fun onRecvChatMessage(chatMessage: IChatMessage) {
                val from = chatMessage.SenderID().toString()

                // A receiver id of 0 means the message was sent to the whole chat room
                if (chatMessage.ReciverID() == 0L) {
                    // Room text passes an empty string and -1 as the second and third arguments,
                    // which the direct handler does not take.
                    MessageService.onChatRoomMessageReceived(
                        from, "", -1, chatMessage.Content()
                    )
                } else {
                    MessageService.onMessageReceived(
                        from, chatMessage.Content()
                    )
                }
            }

            /**
             * Custom messages split on a receiver id of 0 the same way, but go to the custom
             * handlers.
             */
            override fun onRecvChatCustomMsg(chatMessage: IChatMessage) {
                val from = chatMessage.SenderID().toString()

                if (chatMessage.ReciverID() == 0L) {
                    MessageService.onChatRoomCustomMessageReceived(
                        from, chatMessage.Content()
                    )
                } else {
                    MessageService.onCustomMessageReceived(
                        from, chatMessage.Content()
                    )
                }
            }

            /**
             * Waiting-room messages are not split by receiver; sender and receiver ids and names
             * go through as given, with -1 before the content.
             */
            override fun onRecvWaitingRoomChatMessage(chatMessage: IChatMessage) {
                MessageService.onWaitingRoomMessageReceived(
                    chatMessage.SenderID().toString(),
                    chatMessage.SenderName(),
                    chatMessage.ReciverID(),
                    chatMessage.ReciverName(),
                    -1,
                    chatMessage.Content()
                )
            }
        }
    }

    override fun init(context: Context, param: InitParam) {
        chatManager.addChatCallBackList(chatCallBack)
    }

    override fun release() {
        chatManager.removeChatCallBackList(chatCallBack)
    }

    /**
     * Role changes need no action here.
     */
    override fun onRoleChanged(newRole: Int) {
    }

    override fun sendMessage(sessionId: String, message: String): Boolean {
        return chatManager.sendMessage(sessionId, message)
    }

    /**
     * Room and direct text both use sendMessage, so only sessionId tells them apart; the same
     * holds for the two custom sends.
     */
    override fun sendChatRoomMessage(sessionId: String, message: String): Boolean {
        return chatManager.sendMessage(sessionId, message)
    }

    override fun sendWaitingRoomMessage(sessionId: String, message: String): Boolean {
        return chatManager.sendWaitingRoomMessage(sessionId, message)
    }

    override fun sendCustomMessage(sessionId: String, message: String): Boolean {
        return chatManager.sendCustomMessage(sessionId, message)
    }

    override fun sendChatRoomCustomMessage(sessionId: String, message: String): Boolean {
        return chatManager.sendCustomMessage(sessionId, message)
    }
}
