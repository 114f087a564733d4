/*
 * Query interface for the chat group table: lookup by group id and account set, insert, delete,
 * and an update that rewrites members, icon and name. Because it extends Transacter, callers can
 * group these calls in one transaction, as saveGroup does.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ChatGroupQueries : Transacter {
  /**
   * This overload builds any T from the raw columns through mapper; the overload below returns
   * ChatGroup rows.
   */
  fun <T : Any> getChatGroupInfo(
    group_id: String?,
    account_no: String?,
    mapper: (
      group_id: String,
      account_no: String,
      group_room_name: String,
      group_icon: String,
      group_member_list: List<String>,
      group_owner_id: String?
    ) -> T
  ): Query<T>

  fun getChatGroupInfo(group_id: String?, account_no: String?): Query<ChatGroup>

  fun insertChatGroupInfo(
    group_id: String,
    account_no: String,
    group_room_name: String,
    group_icon: String,
    group_member_list: List<String>,
    group_owner_id: String?
  )

  fun deleteChatGroup(group_id: String?, account_no: String?)

  /**
   * Writes members, icon and name together, so a caller changing only the name must pass the
   * current members and icon.
   */
  fun updateGroup(
    group_member_list: List<String>,
    group_icon: String,
    group_room_name: String,
    group_id: String?,
    account_no: String?
  )
}
