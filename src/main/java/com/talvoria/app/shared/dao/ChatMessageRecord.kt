/*
 * Holds one conversation-list row: the account_no, user_name and to_no keys, nick_name, the
 * is_group and is_stick flags, unread_total, update_date and remark. toString prints one field per
 * line.
 */
package com.talvoria.app.shared.dao

data class ChatMessageRecord(
  val account_no: String?,
  val user_name: String?,
  val nick_name: String?,
  val to_no: String?,
  val is_group: Boolean?,
  val unread_total: Long?,
  val update_date: Long?,
  val is_stick: Boolean?,
  val remark: String?
) {
  public override fun toString(): String = """
  |ChatMessageRecord [
  |  account_no: $account_no
  |  user_name: $user_name
  |  nick_name: $nick_name
  |  to_no: $to_no
  |  is_group: $is_group
  |  unread_total: $unread_total
  |  update_date: $update_date
  |  is_stick: $is_stick
  |  remark: $remark
  |]
  """.trimMargin()
}
