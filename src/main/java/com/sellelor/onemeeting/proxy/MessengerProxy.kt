/*
 * Bridges the meeting's IMeetingMessenger interface to a CustomMessenger. Outgoing calls wrap a
 * session id and text in a MessageInfo and return the messenger's result, and incoming messages
 * reach MessageService through a callback. The callback is registered at construction, before init
 * supplies credentials and room details through a MessengerParam.
 */
package com.sellelor.onemeeting.proxy

import android.content.Context
import com.sellelor.sdk.messenger.IMessenger
import com.sellelor.sdk.messenger.MessageInfo
import com.sellelor.sdk.messenger.MessengerCallback
import com.sellelor.sdk.messenger.MessengerParam
import com.sellelor.sdk.messenger.nim.CustomMessenger
import com.cydelix.messenger.IMeetingMessenger
import com.cydelix.messenger.InitParam
import com.cydelix.messenger.MessageService

class MessengerProxy(context: Context) : IMeetingMessenger {
    private val customMessenger: IMessenger = CustomMessenger(context)

    /**
     * Each callback forwards only the sender's session id and the message text to MessageService;
     * chat-room text messages also carry the nickname and role.
     */
    private val messengerCallback: MessengerCallback by lazy {
        object : MessengerCallback {
            override fun onMessageReceived(messageInfo: MessageInfo) {
                MessageService.onMessageReceived(messageInfo.fromSessionId, messageInfo.message)
            }

            override fun onCustomMessageReceived(messageInfo: MessageInfo) {
                MessageService.onCustomMessageReceived(messageInfo.fromSessionId, messageInfo.message)
            }

            override fun onChatRoomMessageReceived(messageInfo: MessageInfo) {
                MessageService.onChatRoomMessageReceived(
                    messageInfo.fromSessionId,
                    messageInfo.nickName,
                    messageInfo.role,
                    messageInfo.message
                )
            }

            /**
             * Routed to MessageService.onChatRoomCustomMessageReceived, whose name differs
             * slightly from this callback's.
             */
            override fun onChatCustomMessageReceived(messageInfo: MessageInfo) {
                MessageService.onChatRoomCustomMessageReceived(messageInfo.fromSessionId, messageInfo.message)
            }
        }
    }

    init {
        // Runs after customMessenger is assigned, because property initialisers and init blocks
        // execute in declaration order; this first access creates the lazy callback.
        customMessenger.registerMessengerCallback(messengerCallback)
    }

    override fun init(context: Context, param: InitParam) {
        // InitParam fields are passed by position in MessengerParam's constructor order: app key,
        // token, account id, room id, temporary conference id, own name and role.
        customMessenger.init(
            context, MessengerParam(
                param.appKey, param.token, param.accId,
                    param.roomId, param.tempConfId, param.selfName, param.role)
        )
    }

    override fun sendMessage(sessionId: String, message: String): Boolean {
        // Only the session id and the message are set, so other MessageInfo fields keep their
        // defaults; the returned Boolean is whatever the messenger reports.
        return customMessenger.sendMessage(MessageInfo(sessionId, message = message))
    }

    override fun sendChatRoomMessage(sessionId: String, message: String): Boolean {
        return customMessenger.sendChatRoomMessage(MessageInfo(sessionId, message = message))
    }

    override fun sendCustomMessage(sessionId: String, message: String): Boolean {
        return customMessenger.sendCustomMessage(MessageInfo(sessionId, message = message))
    }

    override fun sendChatRoomCustomMessage(sessionId: String, message: String): Boolean {
        return customMessenger.sendChatRoomCustomMessage(MessageInfo(sessionId, message = message))
    }

    override fun onRoleChanged(newRole: Int) {
        customMessenger.onRoleChanged(newRole)
    }

    override fun release() {
        customMessenger.release()
    }
}
