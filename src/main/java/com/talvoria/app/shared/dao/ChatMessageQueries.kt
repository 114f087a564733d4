/*
 * Declares the reads and writes on chat messages. Each read comes in two forms: one takes a mapper
 * that receives every column in row order, and the other returns ChatMessage rows. Writes return
 * nothing. Reads give back Query objects, so nothing is fetched until the caller executes one.
 * Because the interface extends Transacter, callers can wrap several of these calls in one
 * transaction. Writes take the new values first and the keys that pick the rows last.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.talvoria.app.shared.chat.data.MessageChatType

interface ChatMessageQueries : Transacter {
  /**
   * The mapper's nineteen parameters are in the same order as ChatMessage's constructor, so a
   * column added to one must be added in the same place in the other.
   */
  fun <T : Any> getMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T>

  fun getMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage>

  fun <T : Any> queryUserMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T>

  fun queryUserMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage>

  /**
   * Looks up by msg_id alone. selectMessageByAccountAndMsgId also narrows by account_no, from_no
   * and to_no.
   */
  fun <T : Any> selectMessageById(
    msg_id: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T>

  fun selectMessageById(
    msg_id: String?
  ): Query<ChatMessage>

  fun <T : Any> selectMessageByAccountAndMsgId(
    msg_id: String?,
    account_no: String?,
    from_no: String?,
    to_no: String?,
    mapper: (
      id: Long?,
      msg_id: String?,
      from_no: String?,
      from_name: String?,
      from_real_no: String?,
      account_no: String?,
      to_no: String?,
      msg_type: String?,
      msg_content: String?,
      msg_send_time: String?,
      unread_num: Long?,
      message_chat_type: MessageChatType?,
      file_id: String?,
      file_name: String?,
      file_size: String?,
      file_url: String?,
      group_name: String?,
      is_reply: Boolean?,
      remind_ids: String?
    ) -> T
  ): Query<T>

  fun selectMessageByAccountAndMsgId(
    msg_id: String?,
    account_no: String?,
    from_no: String?,
    to_no: String?
  ): Query<ChatMessage>

  /**
   * Reads only the is_reply column of a message. The plain overload wraps that value in
   * QueryMessageIsReplay.
   */
  fun <T : Any> queryMessageIsReplay(msg_id: String?, mapper: (is_reply: Boolean?) -> T): Query<T>

  fun queryMessageIsReplay(msg_id: String?): Query<QueryMessageIsReplay>

  /**
   * There is no id parameter. Unlike in ChatMessage, group_name comes fourth, right after
   * from_name. Since every parameter is a nullable String or similar, passing the arguments by
   * position in ChatMessage's order would still compile but put values in the wrong columns. Named
   * arguments avoid this.
   */
  fun insertMessage(
    msg_id: String?,
    from_no: String?,
    from_name: String?,
    group_name: String?,
    from_real_no: String?,
    account_no: String?,
    to_no: String?,
    msg_type: String?,
    msg_content: String?,
    msg_send_time: String?,
    unread_num: Long?,
    message_chat_type: MessageChatType?,
    file_id: String?,
    file_name: String?,
    file_size: String?,
    file_url: String?,
    is_reply: Boolean?,
    remind_ids: String?
  )

  /**
   * The new unread_num comes before the msg_id key. updateMessageReply and
   * updateMessageContentAndType follow the same values-then-key order.
   */
  fun updateUnReadCount(unread_num: Long?, msg_id: String?)

  /**
   * Deletes by account and both parties of a conversation. deleteChatMessageById instead deletes
   * one message by account_no and msg_id.
   */
  fun deleteChatMessage(
    account_no: String?,
    from_no: String?,
    to_no: String?
  )

  fun deleteChatMessageById(account_no: String?, msg_id: String?)

  fun updateMessageReply(is_reply: Boolean?, msg_id: String?)

  fun updateMessageContentAndType(
    msg_content: String?,
    msg_type: String?,
    msg_id: String?
  )
}
