/*
 * Declares the queries on conversation rows, each picked by account_no, user_name and to_no. They
 * read one row, sum unread totals, and insert a row. They also update nick_name with update_date,
 * unread_total, or remark. Writes take the new values first and the three keys last.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ChatMessageRecordQueries : Transacter {
  fun <T : Any> selectMessageRecord(
    account_no: String?,
    user_name: String?,
    to_no: String?,
    mapper: (
      account_no: String?,
      user_name: String?,
      nick_name: String?,
      to_no: String?,
      is_group: Boolean?,
      unread_total: Long?,
      update_date: Long?,
      is_stick: Boolean?,
      remark: String?
    ) -> T
  ): Query<T>

  fun selectMessageRecord(
    account_no: String?,
    user_name: String?,
    to_no: String?
  ): Query<ChatMessageRecord>

  /**
   * Takes no to_no, so the sum covers every conversation of that account and user. It arrives as a
   * Double even though unread_total is a Long, so callers convert it. The plain overload wraps it
   * in SelectUnReadMessageCount.
   */
  fun <T : Any> selectUnReadMessageCount(
    account_no: String?,
    user_name: String?,
    mapper: (unReadTotal: Double?) -> T
  ): Query<T>

  fun selectUnReadMessageCount(account_no: String?, user_name: String?): Query<SelectUnReadMessageCount>

  /**
   * Adds the conversation row unless it is there already; an existing row keeps its counts.
   */
  fun insertMessageRecord(
    account_no: String?,
    user_name: String?,
    nick_name: String?,
    to_no: String?,
    is_group: Boolean?,
    update_date: Long?
  )

  /**
   * Only changes a row that already exists and never creates one, so insertMessageRecord must run
   * first for a new conversation.
   */
  fun updateMessageRecord(
    nick_name: String?,
    update_date: Long?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  )

  /**
   * Adds the given amount to unread_total; the total never drops below 0.
   */
  fun addUnReadTotal(
    unread_total: Long?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  )

  fun updateRemark(
    remark: String?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  )
}
