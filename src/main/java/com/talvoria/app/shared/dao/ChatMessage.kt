/*
 * Holds one stored chat message as nullable fields, one per column. It has a one-field-per-line
 * toString for logging and an Adapter that carries the converter for the message_chat_type column.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.ColumnAdapter
import com.talvoria.app.shared.chat.data.MessageChatType

/**
 * Every field is nullable, including id, so readers must handle null in any column. The field
 * order is the same as the mapper parameters in ChatMessageQueries, so this constructor can serve
 * as that mapper.
 */
data class ChatMessage(
  val id: Long?,
  val msg_id: String?,
  val from_no: String?,
  val from_name: String?,
  val from_real_no: String?,
  val account_no: String?,
  val to_no: String?,
  val msg_type: String?,
  val msg_content: String?,
  val msg_send_time: String?,
  val unread_num: Long?,
  val message_chat_type: MessageChatType?,
  val file_id: String?,
  val file_name: String?,
  val file_size: String?,
  val file_url: String?,
  val group_name: String?,
  val is_reply: Boolean?,
  val remind_ids: String?
) {
  /**
   * trimMargin strips each line up to and including its leading '|', so the text starts at
   * "ChatMessage [" and each field is indented two spaces.
   */
  public override fun toString(): String = """
  |ChatMessage [
  |  id: $id
  |  msg_id: $msg_id
  |  from_no: $from_no
  |  from_name: $from_name
  |  from_real_no: $from_real_no
  |  account_no: $account_no
  |  to_no: $to_no
  |  msg_type: $msg_type
  |  msg_content: $msg_content
  |  msg_send_time: $msg_send_time
  |  unread_num: $unread_num
  |  message_chat_type: $message_chat_type
  |  file_id: $file_id
  |  file_name: $file_name
  |  file_size: $file_size
  |  file_url: $file_url
  |  group_name: $group_name
  |  is_reply: $is_reply
  |  remind_ids: $remind_ids
  |]
  """.trimMargin()

  /**
   * message_chat_type is a TEXT column (default 'chat'), so the adapter stores the type as text.
   */
  public class Adapter(
    public val message_chat_typeAdapter: ColumnAdapter<MessageChatType, String>
  )
}
