/*
 * Reads and writes rows of the LocalModule table for one user through a SqlDriver, mapping each
 * row to a LocalModule or to a type the caller's mapper builds. Each read method wraps its SELECT
 * in an inner Query subclass that registers in one of four listener lists. The SELECT runs again
 * each time the query is executed. Each write runs a single statement and then calls notifyQueries
 * on all four lists, so every live query is told its results may have changed. Columns are bound
 * and read by position, so the statements rely on the table's column order matching positions 1 to
 * 14.
 */
package com.talvoria.app.shared.dao.shared

import com.talvoria.app.shared.dao.GetAllBadgeNumber
import com.talvoria.app.shared.dao.LocalModule
import com.talvoria.app.shared.dao.LocalModuleQueries
import com.talvoria.app.shared.dao.ModuleType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl so the write methods can call notifyQueries. database supplies the
 * LocalModuleAdapter used to encode and decode right_key and type, and the localModuleQueries
 * whose lists the writes notify.
 */
internal class LocalModuleQueriesImpl(
  private val database: NGDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), LocalModuleQueries {
  /**
   * One listener list per read statement. Each Query built below is constructed with its list, and
   * every write passes all four lists to notifyQueries. copyOnWriteList lets listeners be added or
   * removed while a notification is iterating the list.
   */
  internal val getModuleByCategory: MutableList<Query<*>> = copyOnWriteList()

  internal val getModuleByCode: MutableList<Query<*>> = copyOnWriteList()

  internal val getCommonModule: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllBadgeNumber: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns by index in table order. The first four use !! and throw if the stored value is
   * NULL. Integer columns come back as Long and are narrowed with toInt, which keeps only the low
   * 32 bits. refused is true only for a stored 1, so 0 or any other number gives false and NULL
   * gives null. right_key and type are decoded from text by the database's adapters.
   */
  override fun <T : Any> getModuleByCategory(
    user_id: String,
    category: String,
    mapper: (
      user_id: String,
      code: String,
      name: String,
      category: String,
      common_position: Int?,
      badge_number: Int?,
      icon_url: String?,
      right_key: List<String>?,
      position: Int?,
      type: ModuleType?,
      extra: String?,
      refused: Boolean?,
      module_dir: String?,
      module_route: String?
    ) -> T
  ): Query<T> = GetModuleByCategoryQuery(user_id, category) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getString(7)?.let { database.LocalModuleAdapter.right_keyAdapter.decode(it) },
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.LocalModuleAdapter.typeAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12),
      cursor.getString(13)
    )
  }

  /**
   * Passes a mapper that copies every column into a LocalModule in order. Parameter names ending
   * in an underscore avoid shadowing the method's own user_id and category.
   */
  override fun getModuleByCategory(user_id: String, category: String): Query<LocalModule> =
      getModuleByCategory(user_id, category) { user_id_, code, name, category_, common_position,
      badge_number, icon_url, right_key, position, type, extra, refused, module_dir, module_route ->
    LocalModule(
      user_id_,
      code,
      name,
      category_,
      common_position,
      badge_number,
      icon_url,
      right_key,
      position,
      type,
      extra,
      refused,
      module_dir,
      module_route
    )
  }

  /**
   * Same row decoding as getModuleByCategory but filtered on code. The mappers must be kept in
   * step with the table's column order.
   */
  override fun <T : Any> getModuleByCode(
    user_id: String,
    code: String,
    mapper: (
      user_id: String,
      code: String,
      name: String,
      category: String,
      common_position: Int?,
      badge_number: Int?,
      icon_url: String?,
      right_key: List<String>?,
      position: Int?,
      type: ModuleType?,
      extra: String?,
      refused: Boolean?,
      module_dir: String?,
      module_route: String?
    ) -> T
  ): Query<T> = GetModuleByCodeQuery(user_id, code) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getString(7)?.let { database.LocalModuleAdapter.right_keyAdapter.decode(it) },
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.LocalModuleAdapter.typeAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12),
      cursor.getString(13)
    )
  }

  override fun getModuleByCode(user_id: String, code: String): Query<LocalModule> =
      getModuleByCode(user_id, code) { user_id_, code_, name, category, common_position, badge_number,
      icon_url, right_key, position, type, extra, refused, module_dir, module_route ->
    LocalModule(
      user_id_,
      code_,
      name,
      category,
      common_position,
      badge_number,
      icon_url,
      right_key,
      position,
      type,
      extra,
      refused,
      module_dir,
      module_route
    )
  }

  /**
   * Identical column decoding again. The filtering and ordering on common_position are done by
   * GetCommonModuleQuery.
   */
  override fun <T : Any> getCommonModule(
    user_id: String,
    mapper: (
      user_id: String,
      code: String,
      name: String,
      category: String,
      common_position: Int?,
      badge_number: Int?,
      icon_url: String?,
      right_key: List<String>?,
      position: Int?,
      type: ModuleType?,
      extra: String?,
      refused: Boolean?,
      module_dir: String?,
      module_route: String?
    ) -> T
  ): Query<T> = GetCommonModuleQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getString(7)?.let { database.LocalModuleAdapter.right_keyAdapter.decode(it) },
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.LocalModuleAdapter.typeAdapter.decode(it) },
      cursor.getString(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getString(12),
      cursor.getString(13)
    )
  }

  override fun getCommonModule(user_id: String): Query<LocalModule> = getCommonModule(user_id) {
      user_id_, code, name, category, common_position, badge_number, icon_url, right_key, position,
      type, extra, refused, module_dir, module_route ->
    LocalModule(
      user_id_,
      code,
      name,
      category,
      common_position,
      badge_number,
      icon_url,
      right_key,
      position,
      type,
      extra,
      refused,
      module_dir,
      module_route
    )
  }

  /**
   * The single result column is read as a Double. SUM over no matching rows, or over rows whose
   * badge_number is NULL, yields NULL, so the mapper receives null rather than 0.
   */
  override fun <T : Any> getAllBadgeNumber(user_id: String, mapper: (SUM: Double?) -> T):
      Query<T> = GetAllBadgeNumberQuery(user_id) { cursor ->
    mapper(
      cursor.getDouble(0)
    )
  }

  override fun getAllBadgeNumber(user_id: String): Query<GetAllBadgeNumber> = getAllBadgeNumber(user_id) { SUM ->
    GetAllBadgeNumber(
      SUM
    )
  }

  /**
   * INSERT OR REPLACE makes a row that collides with an existing one on a uniqueness constraint
   * replace it instead of failing.
   */
  override fun insertOrReplace(LocalModule: LocalModule) {
    // VALUES with no column list binds by the table's column order, so positions 1 to 14 here must
    // match the indexes 0 to 13 the SELECT * mappers read.
    driver.execute(-697433918, """INSERT OR REPLACE INTO LocalModule VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 14) {
          bindString(1, LocalModule.user_id)
          bindString(2, LocalModule.code)
          bindString(3, LocalModule.name)
          bindString(4, LocalModule.category)
          bindLong(5, LocalModule.common_position?.toLong())
          bindLong(6, LocalModule.badge_number?.toLong())
          bindString(7, LocalModule.icon_url)
          bindString(8, LocalModule.right_key?.let { database.LocalModuleAdapter.right_keyAdapter.encode(it) })
          bindLong(9, LocalModule.position?.toLong())
          bindString(10, LocalModule.type?.let { database.LocalModuleAdapter.typeAdapter.encode(it) })
          bindString(11, LocalModule.extra)
          // Stored as 1 or 0. A null Boolean binds NULL, which the readers turn back into null.
          bindLong(12, LocalModule.refused?.let { if (it) 1L else 0L })
          bindString(13, LocalModule.module_dir)
          bindString(14, LocalModule.module_route)
        }
    // Every write notifies all four lists even when its statement changes no rows, so each live
    // query re-runs after any write.
    notifyQueries(-697433918) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Deletes this user's modules whose code is not in the collection. For code = ["a", "b"] the
   * statement has three parameters: user_id at 1, "a" at 2 and "b" at 3.
   */
  override fun deleteAllNotInCodes(user_id: String, code: Collection<String>) {
    // createArguments builds a placeholder list sized to the collection, so the SQL text varies
    // with its size. For that reason null is passed as the statement identifier instead of a fixed
    // number.
    val codeIndexes = createArguments(count = code.size)
    driver.execute(null, """
    |DELETE FROM LocalModule WHERE user_id = ? AND code NOT IN $codeIndexes
    """.trimMargin(), 1 + code.size) {
      bindString(1, user_id)
      // Collection index 0 maps to parameter 2 because parameter 1 holds user_id.
      code.forEachIndexed { index, code_ ->
          bindString(index + 2, code_)
        }
    }
    notifyQueries(156253038) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Writes common_position for one module. A null value stores NULL, which neither common_position
   * >= 0 nor BETWEEN matches, so the module drops out of getCommonModule and out of the common
   * range of getAllBadgeNumber, as it would with -1.
   */
  override fun updateModuleCommon(
    common_position: Int?,
    user_id: String,
    code: String
  ) {
    driver.execute(-847954314, """UPDATE LocalModule SET common_position = ? WHERE user_id = ? AND code = ?""", 3) {
          bindLong(1, common_position?.toLong())
          bindString(2, user_id)
          bindString(3, code)
        }
    notifyQueries(-847954314) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Sets common_position to -1 for every module of the user where it is 0 or more. Rows that are
   * already negative or NULL are left unchanged. Afterwards getCommonModule returns no rows for
   * the user until updateModuleCommon stores a position of 0 or more.
   */
  override fun resetCommonModule(user_id: String) {
    driver.execute(705440976, """UPDATE LocalModule SET common_position = -1 WHERE user_id = ? AND common_position >= 0""", 1) {
          bindString(1, user_id)
        }
    notifyQueries(705440976) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Changes one module's badge count, which adds to the getAllBadgeNumber total only when that
   * module falls in its position ranges. If no row has this user_id and code, nothing changes, but
   * listeners are still notified.
   */
  override fun updateModuleBadgeNumber(
    badge_number: Int?,
    user_id: String,
    code: String
  ) {
    driver.execute(300934945, """UPDATE LocalModule SET badge_number = ? WHERE user_id = ? AND code = ?""", 3) {
          bindLong(1, badge_number?.toLong())
          bindString(2, user_id)
          bindString(3, code)
        }
    notifyQueries(300934945) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Changes the key that getModuleByCategory and getModuleByCode sort by, and the value that
   * getAllBadgeNumber tests against its 0 to 7 range.
   */
  override fun updateModulePosition(
    position: Int?,
    user_id: String,
    code: String
  ) {
    driver.execute(-1785350412, """UPDATE LocalModule SET position = ? WHERE user_id = ? AND code = ?""", 3) {
          bindLong(1, position?.toLong())
          bindString(2, user_id)
          bindString(3, code)
        }
    notifyQueries(-1785350412) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Sets both columns in one statement. refused binds as 1, 0 or NULL, matching how the readers
   * decode it.
   */
  override fun updateModuleBadgeNumberAndRefused(
    badge_number: Int?,
    refused: Boolean?,
    user_id: String,
    code: String
  ) {
    driver.execute(904257274, """UPDATE LocalModule SET badge_number = ?, refused = ? WHERE user_id = ? AND code = ?""", 4) {
          bindLong(1, badge_number?.toLong())
          bindLong(2, refused?.let { if (it) 1L else 0L })
          bindString(3, user_id)
          bindString(4, code)
        }
    notifyQueries(904257274) {
      database.localModuleQueries.getModuleByCode +
          database.localModuleQueries.getModuleByCategory +
          database.localModuleQueries.getAllBadgeNumber +
          database.localModuleQueries.getCommonModule
    }
  }

  /**
   * Inner so it can reach driver and the listener lists. Passing getModuleByCategory to Query
   * registers listeners there, and execute re-runs the SELECT with the stored arguments each time
   * results are requested.
   */
  private inner class GetModuleByCategoryQuery<out T : Any>(
    public val user_id: String,
    public val category: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getModuleByCategory, mapper) {
    /**
     * ORDER BY position ASC puts modules with a NULL position first, because SQLite sorts NULL
     * before any number in ascending order.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(100061345, """SELECT * FROM LocalModule WHERE user_id = ? AND category = ? ORDER BY position ASC""",
        2) {
      bindString(1, user_id)
      bindString(2, category)
    }

    public override fun toString(): String = "LocalModule.sq:getModuleByCategory"
  }

  private inner class GetModuleByCodeQuery<out T : Any>(
    public val user_id: String,
    public val code: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getModuleByCode, mapper) {
    /**
     * If several rows share this user_id and code, all of them are returned, ordered by position.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1456731376, """SELECT * FROM LocalModule WHERE user_id = ? AND code = ? ORDER BY position ASC""",
        2) {
      bindString(1, user_id)
      bindString(2, code)
    }

    public override fun toString(): String = "LocalModule.sq:getModuleByCode"
  }

  private inner class GetCommonModuleQuery<out T : Any>(
    public val user_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getCommonModule, mapper) {
    /**
     * Only rows with common_position of 0 or more are selected, so -1 and NULL both keep a module
     * out of this list. Results are ordered by that position.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1991257815, """SELECT * FROM LocalModule WHERE user_id = ? AND common_position >= 0 ORDER BY common_position ASC""",
        1) {
      bindString(1, user_id)
    }

    public override fun toString(): String = "LocalModule.sq:getCommonModule"
  }

  private inner class GetAllBadgeNumberQuery<out T : Any>(
    public val user_id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllBadgeNumber, mapper) {
    /**
     * A module counts when its common_position is 0 to 15 or its position is 0 to 7, with both
     * bounds inclusive. Example: common_position -1 with position 3 counts, while common_position
     * 20 with position 8 does not. A row that matches both ranges is still added only once.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(564466443, """SELECT SUM(badge_number) FROM LocalModule WHERE (common_position BETWEEN 0 AND 15 OR position BETWEEN 0 AND 7) AND user_id = ?""",
        1) {
      bindString(1, user_id)
    }

    public override fun toString(): String = "LocalModule.sq:getAllBadgeNumber"
  }
}
