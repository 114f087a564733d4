package com.cydelix.service.base

import com.cydelix.service.ChatService
import com.tang.meetingsdk.bean.HistoryMessage

/**
 * Callbacks are added and removed by instance. Removal accepts null.
 */
interface IChatService : BaseService {

    /**
     * 聊天服务回调接口监听注册
     *
     * @param chatCallBack 回调接口实例
     */
    fun addChatCallback(chatCallBack: ChatService.ChatServiceCallBack)

    /**
     * 聊天服务回调注销
     *
     * @param chatCallBack 回调接口实例
     */
    fun removeChatCallback(chatCallBack: ChatService.ChatServiceCallBack?)

    /**
     * 获取会议的聊天信息
     *
     * @return 会议的所有聊天信息
     */
    fun getHistoryMessages(): List<HistoryMessage>

    /**
     * 设置当前用户在聊天时所属的会话, 即选择一个聊天对象
     *
     * @param sessionId 聊天对象的id
     * @return 选择是否成功
     */
    fun setCurrentSession(sessionId: Long): Boolean

    /**
     * 保存messages
     *
     * @param pPathFile
     * @param uChatID
     * @return
     */
    fun saveMessages(pPathFile: String?, uChatID: Long): Boolean

    /**
     * 发送消息
     *
     * @param pDestChats
     * @param pMessage
     * @return
     */
    fun sendMessage(pDestChats: String?, pMessage: String?): Boolean

    /**
     * Unlike sendMessage, this returns nothing, so callers get no success flag.
     */
    fun sendEmojiMessage(key: String)
}
