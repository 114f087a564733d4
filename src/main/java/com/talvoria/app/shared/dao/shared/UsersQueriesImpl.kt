/*
 * Runs the Users SQL. selectUser wraps the caller's mapper in a SelectUserQuery that registers in
 * the selectUser list and reads five nullable text columns by index. insertOrReplace writes a
 * whole Users and then notifies that list, so open lookups re-run with fresh data.
 */
package com.talvoria.app.shared.dao.shared

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.talvoria.app.shared.dao.Users
import com.talvoria.app.shared.dao.UsersQueries

internal class UsersQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UsersQueries {
  /**
   * Each SelectUserQuery registers in this list, and insertOrReplace notifies it. The
   * copy-on-write list lets notification iterate while queries are added or removed.
   */
  internal val selectUser: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> selectUser(
    user_no: String?,
    account_no: String?,
    mapper: (
      user_no: String?,
      account_no: String?,
      user_name: String?,
      user_pet_name: String?,
      user_head_icon: String?
    ) -> T
  ): Query<T> = SelectUserQuery(user_no, account_no) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Passes ::Users as the mapper, which receives the five columns in table order.
   */
  override fun selectUser(user_no: String?, account_no: String?): Query<Users> =
      selectUser(user_no, account_no, ::Users)

  override fun insertOrReplace(users: Users) {
    // All five columns are written, so a replaced row keeps nothing from its earlier version.
    // Which rows count as the same depends on the table's unique constraints.
    driver.execute(-1086392442, """
    |INSERT OR REPLACE INTO Users(user_no, account_no, user_name, user_pet_name, user_head_icon)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindString(1, users.user_no)
      bindString(2, users.account_no)
      bindString(3, users.user_name)
      bindString(4, users.user_pet_name)
      bindString(5, users.user_head_icon)
    }
    notifyQueries(-1086392442) { database.usersQueries.selectUser }
  }

  private inner class SelectUserQuery<out T : Any>(
    public val user_no: String?,
    public val account_no: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectUser, mapper) {
    /**
     * The identifier is null because the text depends on which keys are null. For example, user_no
     * "u1" and account_no null give "user_no = ? AND account_no IS ?", which finds u1's row stored
     * without an account.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM Users WHERE user_no ${ if (user_no == null) "IS" else "=" } ? AND account_no ${ if (account_no == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
      bindString(1, user_no)
      bindString(2, account_no)
    }

    public override fun toString(): String = "Users.sq:selectUser"
  }
}
