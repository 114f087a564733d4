/*
 * Runs the H5Database key-value SQL. Reads register in selectByKey, and both writes notify that
 * list, so open lookups re-run. Keys and values are non-null throughout. The WHERE clause
 * therefore always uses "=", and each statement has a fixed identifier for caching.
 */
package com.talvoria.app.shared.dao.shared

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.talvoria.app.shared.dao.H5Database
import com.talvoria.app.shared.dao.H5DatabaseQueries

internal class H5DatabaseQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), H5DatabaseQueries {
  internal val selectByKey: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The !! asserts that both stored columns are non-null. Reading a NULL from either column throws
   * NullPointerException instead of reaching the mapper.
   */
  override fun <T : Any> selectByKey(key: String, mapper: (key: String, value: String) -> T):
      Query<T> = SelectByKeyQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun selectByKey(key: String): Query<H5Database> = selectByKey(key) { key_, value_ ->
    H5Database(
      key_,
      value_
    )
  }

  override fun insertOrReplace(key: String, value: String) {
    // INSERT OR REPLACE swaps out a row that conflicts with a table constraint. Writing "a"="1"
    // and then "a"="2" leaves "2" if key is such a constraint.
    driver.execute(1911446270, """INSERT OR REPLACE INTO H5Database(key, value) VALUES (?, ?)""", 2) {
      bindString(1, key)
      bindString(2, value)
    }
    notifyQueries(1911446270) { database.h5DatabaseQueries.selectByKey }
  }

  override fun deleteByKey(key: String) {
    // Deleting a key that is not present changes nothing, but listeners are still notified and
    // re-run.
    driver.execute(-705614281, """DELETE FROM H5Database WHERE key = ?""", 1) {
      bindString(1, key)
    }
    notifyQueries(-705614281) { database.h5DatabaseQueries.selectByKey }
  }

  private inner class SelectByKeyQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByKey, mapper) {
    /**
     * The SQL text never varies, so a fixed identifier lets the driver reuse one prepared
     * statement.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1254716032,
        """SELECT * FROM H5Database WHERE key = ?""", 1) {
      bindString(1, key)
    }

    public override fun toString(): String = "H5Database.sq:selectByKey"
  }
}
