/*
 * Row type for the chat group table, looked up by group id and account_no, with a multiline
 * toString and an Adapter slot for the member list column.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.ColumnAdapter

data class ChatGroup(
  val group_id: String,
  val account_no: String,
  val group_room_name: String,
  val group_icon: String,
  val group_member_list: List<String>,
  val group_owner_id: String?
) {
  public override fun toString(): String = """
  |ChatGroup [
  |  group_id: $group_id
  |  account_no: $account_no
  |  group_room_name: $group_room_name
  |  group_icon: $group_icon
  |  group_member_list: $group_member_list
  |  group_owner_id: $group_owner_id
  |]
  """.trimMargin()

  /**
   * The member list is held in a single String column, so this adapter converts it to and from
   * List<String> on write and read.
   */
  public class Adapter(
    public val group_member_listAdapter: ColumnAdapter<List<String>, String>
  )
}
