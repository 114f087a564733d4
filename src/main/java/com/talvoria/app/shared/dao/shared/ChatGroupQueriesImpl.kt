/*
 * Runs SQLDelight-style select, insert, update and delete statements on the ChatGroup table. The
 * member list is stored in one text column through the ChatGroupAdapter, which encodes it on write
 * and decodes it on read. After each write, notifyQueries signals the listener list of
 * getChatGroupInfo, so live GetChatGroupInfoQuery objects re-run. When a group_id or account_no
 * argument is null, the SQL uses IS instead of =, so a null argument matches rows where that
 * column is NULL.
 */
package com.talvoria.app.shared.dao.shared

import com.talvoria.app.shared.dao.ChatGroup
import com.talvoria.app.shared.dao.ChatGroupQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ChatGroupQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChatGroupQueries {
  /**
   * Holds the Query objects that are alive for getChatGroupInfo. A copy-on-write list lets queries
   * register or unregister while a notification is walking the list.
   */
  internal val getChatGroupInfo: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in SELECT * order. Columns 0 to 4 are forced non-null with !!, so
   * a NULL in any of them throws. Only group_owner_id can come back null.
   */
  override fun <T : Any> getChatGroupInfo(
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
  ): Query<T> = GetChatGroupInfoQuery(group_id, account_no) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!.let { database.ChatGroupAdapter.group_member_listAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  override fun getChatGroupInfo(group_id: String?, account_no: String?): Query<ChatGroup> =
      getChatGroupInfo(group_id, account_no) { group_id_, account_no_, group_room_name,
      group_icon, group_member_list, group_owner_id ->
    ChatGroup(
      group_id_,
      account_no_,
      group_room_name,
      group_icon,
      group_member_list,
      group_owner_id
    )
  }

  override fun insertChatGroupInfo(
    group_id: String,
    account_no: String,
    group_room_name: String,
    group_icon: String,
    group_member_list: List<String>,
    group_owner_id: String?
  ) {
    // The fixed identifier lets the driver reuse the prepared statement, and the same number is
    // passed to notifyQueries.
    driver.execute(
        -1335471690,
        """
    |INSERT INTO ChatGroup(group_id, account_no, group_room_name, group_icon, group_member_list, group_owner_id)
    |       VALUES (?,?,?,?,?,?)
    """.trimMargin(),
        6
    ) {
      bindString(1, group_id)
      bindString(2, account_no)
      bindString(3, group_room_name)
      bindString(4, group_icon)
      bindString(5, database.ChatGroupAdapter.group_member_listAdapter.encode(group_member_list))
      bindString(6, group_owner_id)
    }
    notifyQueries(-1335471690) { database.chatGroupQueries.getChatGroupInfo }
  }

  override fun deleteChatGroup(group_id: String?, account_no: String?) {
    // The identifier is null because the SQL text depends on which arguments are null. For
    // example, group_id = null with account_no = "a" gives "group_id IS ? AND account_no = ?".
    driver.execute(null, """
    |DELETE FROM ChatGroup WHERE group_id ${ if (group_id == null) "IS" else "=" } ? AND account_no ${ if (account_no != null) "=" else "IS" } ?
    """.trimMargin(), 2) {
      bindString(1, group_id)
      bindString(2, account_no)
    }
    notifyQueries(-1287284170) { database.chatGroupQueries.getChatGroupInfo }
  }

  override fun updateGroup(
    group_member_list: List<String>,
    group_icon: String,
    group_room_name: String,
    group_id: String?,
    account_no: String?
  ) {
    // The first three parameters are SET values, and the last two use the same IS or = choice as
    // the delete.
    driver.execute(null, """
    |UPDATE ChatGroup SET group_member_list = ?, group_icon = ?, group_room_name = ? WHERE group_id ${ if (group_id == null) "IS" else "=" } ? AND account_no ${ if (account_no != null) "=" else "IS" } ?
    """.trimMargin(), 5) {
      bindString(1, database.ChatGroupAdapter.group_member_listAdapter.encode(group_member_list))
      bindString(2, group_icon)
      bindString(3, group_room_name)
      bindString(4, group_id)
      bindString(5, account_no)
    }
    notifyQueries(-810695216) { database.chatGroupQueries.getChatGroupInfo }
  }

  /**
   * Passing getChatGroupInfo to the base class puts this query in that listener list, which is how
   * the writes reach it.
   */
  private inner class GetChatGroupInfoQuery<out T : Any>(
    val group_id: String?,
    val account_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getChatGroupInfo, mapper) {
    /**
     * The statement is not cached under an identifier, because its text changes with the null
     * checks on its two arguments.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null,
        """
    |SELECT * FROM ChatGroup WHERE group_id ${ if (group_id == null) "IS" else "=" } ? AND account_no ${ if (account_no != null) "=" else "IS" } ?
    """.trimMargin(), 2) {
      bindString(1, group_id)
      bindString(2, account_no)
    }

    override fun toString(): String = "ChatGroup.sq:getChatGroupInfo"
  }
}
