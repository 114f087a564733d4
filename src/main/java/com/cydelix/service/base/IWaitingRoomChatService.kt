/*
 * Declares chat for the waiting room, mirroring IChatService but with its own callback type.
 */
package com.cydelix.service.base

import com.cydelix.service.WaitingRoomChatService
import com.tang.meetingsdk.bean.HistoryMessage

interface IWaitingRoomChatService : BaseService {

    fun addChatCallback(chatCallBack: WaitingRoomChatService.ChatServiceCallBack)
    fun removeChatCallback(chatCallBack: WaitingRoomChatService.ChatServiceCallBack?)
    fun getHistoryMessages(): List<HistoryMessage>
    fun setCurrentSession(sessionId: Long): Boolean
    /**
     * Unlike IChatService, the path and message arguments here are non-null.
     */
    fun saveMessages(pPathFile: String, uChatID: Long): Boolean
    fun sendMessage(pDestChats: String, pMessage: String): Boolean
}
