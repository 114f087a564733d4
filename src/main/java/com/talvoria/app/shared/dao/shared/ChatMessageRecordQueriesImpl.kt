/*
 * Runs the SQL for conversation rows through a SqlDriver. Each read is wrapped in a Query subclass
 * that registers in a listener list. Each write runs its statement and then calls notifyQueries
 * with both lists, so listening queries of either kind re-run. A null key switches its WHERE
 * operator from "=" to "IS", because "= NULL" never matches in SQL. Booleans are stored as 1 or 0.
 */
package com.talvoria.app.shared.dao.shared

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.talvoria.app.shared.dao.ChatMessageRecord
import com.talvoria.app.shared.dao.ChatMessageRecordQueries
import com.talvoria.app.shared.dao.SelectUnReadMessageCount

internal class ChatMessageRecordQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ChatMessageRecordQueries {
  /**
   * Queries from selectMessageRecord register here through the Query constructor. The
   * copy-on-write list lets notification iterate over it while listeners are added or removed.
   */
  internal val selectMessageRecord: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUnReadMessageCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns in table order: account_no, user_name, nick_name, to_no, is_group, unread_total,
   * update_date, is_stick, remark. The flags are true only for a stored 1.
   */
  override fun <T : Any> selectMessageRecord(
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
  ): Query<T> = SelectMessageRecordQuery(account_no, user_name, to_no) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7)?.let { it == 1L },
      cursor.getString(8)
    )
  }

  /**
   * ChatMessageRecord's constructor takes the nine columns in the mapper's order, so its reference
   * serves as the mapper.
   */
  override fun selectMessageRecord(
    account_no: String?,
    user_name: String?,
    to_no: String?
  ): Query<ChatMessageRecord> = selectMessageRecord(account_no, user_name, to_no, ::ChatMessageRecord)

  /**
   * SUM yields NULL when the user has no conversation row, so the mapper receives null rather
   * than 0.
   */
  override fun <T : Any> selectUnReadMessageCount(
    account_no: String?,
    user_name: String?,
    mapper: (unReadTotal: Double?) -> T
  ): Query<T> = SelectUnReadMessageCountQuery(account_no, user_name) { cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  /**
   * Uses ::SelectUnReadMessageCount as the mapper, so the row type carries the nullable Double
   * sum.
   */
  override fun selectUnReadMessageCount(account_no: String?, user_name: String?):
      Query<SelectUnReadMessageCount> = selectUnReadMessageCount(account_no, user_name,
      ::SelectUnReadMessageCount)

  override fun insertMessageRecord(
    account_no: String?,
    user_name: String?,
    nick_name: String?,
    to_no: String?,
    is_group: Boolean?,
    update_date: Long?
  ) {
    // The first argument is a statement identifier the driver can use to cache the prepared
    // statement; the same number is passed to notifyQueries. unread_total, is_stick and remark are
    // not in the column list, so a new row gets the table's defaults for them.
    driver.execute(-1562043517, """
    |INSERT OR IGNORE INTO ChatMessageRecord(account_no, user_name, nick_name, to_no, is_group, update_date)
    |       VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, account_no)
      bindString(2, user_name)
      bindString(3, nick_name)
      bindString(4, to_no)
      // A null flag stays NULL, true is stored as 1 and false as 0. On reading, only a stored 1
      // maps back to true.
      bindLong(5, is_group?.let { if (it) 1L else 0L })
      bindLong(6, update_date)
    }
    notifyQueries(-1562043517) {
      database.chatMessageRecordQueries.selectMessageRecord +
          database.chatMessageRecordQueries.selectUnReadMessageCount
    }
  }

  override fun updateMessageRecord(
    nick_name: String?,
    update_date: Long?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  ) {
    // The identifier is null because the SQL text changes with which keys are null, so one cached
    // statement cannot serve every call. For example, account_no null and the others set gives
    // "account_no IS ? AND user_name = ? AND to_no = ?", and the bound NULL then matches rows
    // whose account_no is NULL.
    driver.execute(null, """
    |UPDATE ChatMessageRecord SET nick_name = ?, update_date = ?
    |WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND user_name ${ if (user_name == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?
    """.trimMargin(), 5) {
      bindString(1, nick_name)
      bindLong(2, update_date)
      bindString(3, account_no)
      bindString(4, user_name)
      bindString(5, to_no)
    }
    // Both lists are notified after every write, so an open unread-sum query re-reads even when
    // only nick_name or update_date changed.
    notifyQueries(2064372010) {
      database.chatMessageRecordQueries.selectMessageRecord +
          database.chatMessageRecordQueries.selectUnReadMessageCount
    }
  }

  override fun addUnReadTotal(
    unread_total: Long?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  ) {
    // A negative amount lowers the total. SQLite's two-argument MAX keeps the total from going
    // below 0: stored 3 plus -5 gives MAX(-2, 0) = 0, and 3 plus 2 gives 5. A null amount, or a
    // NULL stored total, makes the sum NULL. MAX then returns NULL, so the column becomes NULL.
    driver.execute(null, """
    |UPDATE ChatMessageRecord SET unread_total = MAX(unread_total + ?, 0)
    |WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND user_name ${ if (user_name == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?
    """.trimMargin(), 4) {
      bindLong(1, unread_total)
      bindString(2, account_no)
      bindString(3, user_name)
      bindString(4, to_no)
    }
    notifyQueries(-348561276) {
      database.chatMessageRecordQueries.selectMessageRecord +
          database.chatMessageRecordQueries.selectUnReadMessageCount
    }
  }

  override fun updateRemark(
    remark: String?,
    account_no: String?,
    user_name: String?,
    to_no: String?
  ) {
    // Only remark changes. The keys use the same null-to-IS switch, and the identifier is again
    // null because the text varies.
    driver.execute(null, """
    |UPDATE ChatMessageRecord SET remark = ?
    |WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND user_name ${ if (user_name == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?
    """.trimMargin(), 4) {
      bindString(1, remark)
      bindString(2, account_no)
      bindString(3, user_name)
      bindString(4, to_no)
    }
    notifyQueries(1178301547) {
      database.chatMessageRecordQueries.selectMessageRecord +
          database.chatMessageRecordQueries.selectUnReadMessageCount
    }
  }

  /**
   * Keeps its three keys as fields, so each re-run after a notification uses the same filter.
   * SELECT * relies on the table's column order matching the cursor indices 0 to 8 used by the
   * mapper.
   */
  private inner class SelectMessageRecordQuery<out T : Any>(
    public val account_no: String?,
    public val user_name: String?,
    public val to_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMessageRecord, mapper) {
    /**
     * The "=" or "IS" operator is chosen again on each execute, from the stored keys.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM ChatMessageRecord
    |WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND user_name ${ if (user_name == null) "IS" else "=" } ? AND to_no ${ if (to_no == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, account_no)
      bindString(2, user_name)
      bindString(3, to_no)
    }

    /**
     * Names the source file and label of the query, which identifies it when printed.
     */
    public override fun toString(): String = "ChatMessageRecord.sq:selectMessageRecord"
  }

  private inner class SelectUnReadMessageCountQuery<out T : Any>(
    public val account_no: String?,
    public val user_name: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUnReadMessageCount, mapper) {
    /**
     * Sums unread_total over every to_no for the account and user. getDouble reads the integer sum
     * as a Double, and the result is NULL when no row matches.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT SUM(unread_total) AS unReadTotal FROM ChatMessageRecord
    |WHERE account_no ${ if (account_no == null) "IS" else "=" } ? AND user_name ${ if (user_name == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
      bindString(1, account_no)
      bindString(2, user_name)
    }

    public override fun toString(): String = "ChatMessageRecord.sq:selectUnReadMessageCount"
  }
}
