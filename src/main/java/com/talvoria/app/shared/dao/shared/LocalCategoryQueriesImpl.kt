/*
 * Reads and writes LocalCategory rows through a SqlDriver, and also deletes LocalModule rows when
 * categories are removed. Each read method builds a Query whose execute runs the SQL and whose
 * mapper turns each cursor row into the caller's type. The one-argument overloads produce
 * LocalCategory or GetMaxPosition. Each Query is tied to one of five listener lists, and every
 * write passes those lists to notifyQueries so that live queries re-run after the change. The type
 * column goes through the database's LocalCategoryAdapter on both write and read, and Booleans are
 * stored as 1 or 0.
 */
package com.talvoria.app.shared.dao.shared

import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.GetMaxPosition
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalCategoryQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl so callers can group these statements in a transaction, and reaches the
 * other query objects through database when it notifies their lists.
 */
internal class LocalCategoryQueriesImpl(
  internal val database: NGDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), LocalCategoryQueries {
  /**
   * Holds the queries built by getCustomCardsWithUserId; a copy-on-write list lets notifying
   * iterate while listeners are added or removed.
   */
  internal val getCustomCardsWithUserId: MutableList<Query<*>> = copyOnWriteList()

  internal val getCustomCardWithCode: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Is notified by every write even though getMaxPosition takes no user, because its SQL spans the
   * whole table.
   */
  internal val getMaxPosition: MutableList<Query<*>> = copyOnWriteList()

  internal val getShowCategories: MutableList<Query<*>> = copyOnWriteList()

  internal val getHiddenCategories: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The cursor indexes follow the table's column order: user_id, image_url, type, code, position,
   * name, is_show. type is stored as its text, and is_show is true only for a stored 1.
   */
  override fun <T : Any> getCustomCardsWithUserId(user_id: String?, mapper: (
    user_id: String?,
    image_url: String?,
    type: CategoryType?,
    code: String?,
    position: Int?,
    name: String?,
    is_show: Boolean?
  ) -> T): Query<T> = GetCustomCardsWithUserIdQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)?.let { database.LocalCategoryAdapter.typeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5),
      cursor.getLong(6)?.let { it == 1L }
    )
  }

  /**
   * Builds LocalCategory in column order; user_id_ is renamed so it does not shadow the method's
   * own user_id parameter.
   */
  override fun getCustomCardsWithUserId(user_id: String?): Query<LocalCategory> = getCustomCardsWithUserId(user_id) { user_id_, image_url, type, code, position, name, is_show ->
    LocalCategory(
      user_id_,
      image_url,
      type,
      code,
      position,
      name,
      is_show
    )
  }

  /**
   * Uses the same column mapping as getCustomCardsWithUserId; the size of code decides how many
   * placeholders the SQL gets each time it executes.
   */
  override fun <T : Any> getCustomCardWithCode(
    user_id: String?,
    code: Collection<String>,
    mapper: (
      user_id: String?,
      image_url: String?,
      type: CategoryType?,
      code: String?,
      position: Int?,
      name: String?,
      is_show: Boolean?
    ) -> T
  ): Query<T> = GetCustomCardWithCodeQuery(user_id, code) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)?.let { database.LocalCategoryAdapter.typeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5),
      cursor.getLong(6)?.let { it == 1L }
    )
  }

  override fun getCustomCardWithCode(user_id: String?, code: Collection<String>): Query<LocalCategory> =
      getCustomCardWithCode(user_id, code) { user_id_, image_url, type, code_, position, name, is_show ->
    LocalCategory(
      user_id_,
      image_url,
      type,
      code_,
      position,
      name,
      is_show
    )
  }

  /**
   * Takes the maximum over every row regardless of user, including hidden rows stored at -1; for
   * example, positions 0, 3 and -1 give 3. On an empty table MAX yields NULL, so mapper receives
   * null. The SQL text is fixed, so this Query carries a constant identifier.
   */
  override fun <T : Any> getMaxPosition(mapper: (Long?) -> T): Query<T> = Query(72213279, getMaxPosition, driver, "LocalCategory.sq",
      "getMaxPosition", "SELECT MAX(position) FROM LocalCategory") { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Wraps the single MAX column in GetMaxPosition.
   */
  override fun getMaxPosition(): Query<GetMaxPosition> = getMaxPosition { MAX ->
    GetMaxPosition(
      MAX
    )
  }

  /**
   * Returns only rows with is_show 1, ordered by position.
   */
  override fun <T : Any> getShowCategories(user_id: String?,
      mapper: (
    user_id: String?,
    image_url: String?,
    type: CategoryType?,
    code: String?,
    position: Int?,
    name: String?,
    is_show: Boolean?
  ) -> T): Query<T> = GetShowCategoriesQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)?.let { database.LocalCategoryAdapter.typeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5),
      cursor.getLong(6)?.let { it == 1L }
    )
  }

  override fun getShowCategories(user_id: String?): Query<LocalCategory> = getShowCategories(user_id) { user_id_, image_url, type, code, position, name, is_show ->
    LocalCategory(
      user_id_,
      image_url,
      type,
      code,
      position,
      name,
      is_show
    )
  }

  /**
   * Returns only rows with is_show 0; a row whose is_show is NULL matches neither this query nor
   * getShowCategories.
   */
  override fun <T : Any> getHiddenCategories(user_id: String?,
      mapper: (
    user_id: String?,
    image_url: String?,
    type: CategoryType?,
    code: String?,
    position: Int?,
    name: String?,
    is_show: Boolean?
  ) -> T): Query<T> = GetHiddenCategoriesQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)?.let { database.LocalCategoryAdapter.typeAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5),
      cursor.getLong(6)?.let { it == 1L }
    )
  }

  override fun getHiddenCategories(user_id: String?): Query<LocalCategory> = getHiddenCategories(user_id) { user_id_, image_url, type, code, position, name, is_show ->
    LocalCategory(
      user_id_,
      image_url,
      type,
      code,
      position,
      name,
      is_show
    )
  }

  /**
   * Overwrites all five non-key columns of the rows matching user_id and code; the parameter order
   * follows the SET list and then the WHERE clause.
   */
  override fun updateCard(
    image_url: String?,
    type: CategoryType?,
    position: Int?,
    name: String?,
    is_show: Boolean?,
    user_id: String?,
    code: String?
  ) {
    // Uses IS for a null key because = NULL is never true in SQL; with user_id null and code "x"
    // the text becomes WHERE user_id IS ? AND code = ?. The text depends on these nulls, so null
    // is passed as the identifier instead of a fixed one.
    driver.execute(null, """
        |UPDATE LocalCategory SET image_url = ?, type = ?, position = ?, name = ?, is_show = ?
        |WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND code ${ if (code != null) "=" else "IS" } ?
        """.trimMargin(), 7) {
          bindString(1, image_url)
          // type is stored as the text produced by the adapter, and reads decode it back with the
          // same adapter.
          bindString(2, type?.let { database.LocalCategoryAdapter.typeAdapter.encode(it) })
          bindLong(3, position?.toLong())
          bindString(4, name)
          // Stores true as 1 and false as 0 to match the is_show = 1 and is_show = 0 filters in
          // the show and hidden queries; a null stays NULL.
          bindLong(5, is_show?.let { if (it) 1L else 0L })
          bindString(6, user_id)
          bindString(7, code)
        }
    // Notifies all five LocalCategory lists, whichever columns actually changed.
    notifyQueries(-988263135, {database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localCategoryQueries.getShowCategories +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Leaves type, position and is_show untouched, so the row stays in the same show or hidden
   * result.
   */
  override fun updateCardImageAndName(
    image_url: String?,
    name: String?,
    user_id: String?,
    code: String?
  ) {
    driver.execute(null, """UPDATE LocalCategory SET image_url = ?, name = ? WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND code ${ if (code != null) "=" else "IS" } ?""", 4) {
          bindString(1, image_url)
          bindString(2, name)
          bindString(3, user_id)
          bindString(4, code)
        }
    notifyQueries(50093800, {database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localCategoryQueries.getShowCategories +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Binds the columns in table order; the SQL is fixed, so the statement carries an identifier,
   * and the same number is reused in notifyQueries.
   */
  override fun insert(category: LocalCategory) {
    driver.execute(-1780512671, """
        |INSERT INTO LocalCategory (user_id, image_url, type, code, position, name, is_show)
        |VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, category.user_id)
          bindString(2, category.image_url)
          bindString(3, category.type?.let { database.LocalCategoryAdapter.typeAdapter.encode(it) })
          bindString(4, category.code)
          bindLong(5, category.position?.toLong())
          bindString(6, category.name)
          bindLong(7, category.is_show?.let { if (it) 1L else 0L })
        }
    notifyQueries(-1780512671, {database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localCategoryQueries.getShowCategories +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Also sets is_show to 1, so giving a hidden card a position moves it from getHiddenCategories
   * results to getShowCategories results.
   */
  override fun updatePosition(
    position: Int?,
    user_id: String?,
    code: String?
  ) {
    driver.execute(null, """UPDATE LocalCategory SET position = ?, is_show = 1 WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND code ${ if (code != null) "=" else "IS" } ?""", 3) {
          bindLong(1, position?.toLong())
          bindString(2, user_id)
          bindString(3, code)
        }
    notifyQueries(-449643846, {database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localCategoryQueries.getShowCategories +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Hidden rows all get position -1, so getMaxPosition ignores them unless every row is hidden.
   */
  override fun updateToHidden(user_id: String?, code: String?) {
    driver.execute(null, """UPDATE LocalCategory SET position = -1, is_show = 0 WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND code ${ if (code != null) "=" else "IS" } ?""", 2) {
          bindString(1, user_id)
          bindString(2, code)
        }
    notifyQueries(995094934, {database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localCategoryQueries.getShowCategories +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Runs two separate deletes scoped to the same userId: LocalCategory rows by code, then
   * LocalModule rows by category. Wrapping the call in transaction makes both apply together.
   */
  override fun deleteByCodes(
    codes: Collection<String>,
    userId: String?,
    categories: Collection<String>
  ) {
    // createArguments builds one placeholder per element; for codes ["a","b"] it gives (?, ?), the
    // codes bind at 1 and 2, and userId binds at 3.
    val codesIndexes = createArguments(count = codes.size)
    driver.execute(null, "DELETE FROM LocalCategory WHERE code IN $codesIndexes AND user_id ${ if (userId == null) "IS" else "=" } ?", codes.size + 1) {
      codes.forEachIndexed { index, code ->
        bindString(index + 1, code)
      }
      bindString(codes.size + 1, userId)
    }
    val categoriesIndexes = createArguments(count = categories.size)
    // Follows the same pattern for categories; the null test is written the other way round but
    // picks IS or = exactly as above.
    driver.execute(null, "DELETE FROM LocalModule WHERE category IN $categoriesIndexes AND user_id ${ if (userId != null) "=" else "IS" } ?", categories.size + 1) {
      categories.forEachIndexed { index, category ->
        bindString(index + 1, category)
      }
      bindString(categories.size + 1, userId)
    }
    // Also notifies the LocalModule lists, since rows of that table are deleted too.
    notifyQueries(1701555004, {database.localModuleQueries.getModuleByCode + database.localCategoryQueries.getCustomCardWithCode +
        database.localCategoryQueries.getMaxPosition + database.localModuleQueries.getModuleByCategory +
        database.localCategoryQueries.getShowCategories + database.localModuleQueries.getAllBadgeNumber +
        database.localCategoryQueries.getCustomCardsWithUserId + database.localModuleQueries.getCommonModule +
        database.localCategoryQueries.getHiddenCategories})
  }

  /**
   * Passes getCustomCardsWithUserId to Query so that notifications on that list reach this query;
   * each execute re-runs the SQL with the held user_id.
   */
  private inner class GetCustomCardsWithUserIdQuery<out T : Any>(
    val user_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getCustomCardsWithUserId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM LocalCategory WHERE user_id ${ if (user_id == null) "IS" else "=" } ? ORDER BY position ASC""", 1) {
          bindString(1, user_id)
        }

    override fun toString(): String = "LocalCategory.sq:getCustomCardsWithUserId"
  }

  /**
   * Holds the code collection, so the placeholder count is worked out again on every execute.
   */
  private inner class GetCustomCardWithCodeQuery<out T : Any>(
    val user_id: String?,
    val code: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getCustomCardWithCode, mapper) {
    override fun execute(): SqlCursor {
      val codeIndexes = createArguments(count = code.size)
      // Binds user_id first at index 1, because it comes before IN in the SQL; codes ["a","b"]
      // then bind at 2 and 3.
      return driver.executeQuery(null, "SELECT * FROM LocalCategory WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND code IN $codeIndexes ORDER BY position ASC", code.size + 1) {
      bindString(1, user_id)
      code.forEachIndexed { index, code ->
        bindString(index + 2, code)
      }
    }
    }

    override fun toString(): String = "LocalCategory.sq:getCustomCardWithCode"
  }

  /**
   * Registers on getShowCategories and filters on is_show = 1 within the user's rows.
   */
  private inner class GetShowCategoriesQuery<out T : Any>(
    val user_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getShowCategories, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM LocalCategory WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND is_show = 1 ORDER BY position ASC""", 1) {
          bindString(1, user_id)
        }

    override fun toString(): String = "LocalCategory.sq:getShowCategories"
  }

  /**
   * Registers on getHiddenCategories and filters on is_show = 0 within the user's rows.
   */
  private inner class GetHiddenCategoriesQuery<out T : Any>(
    val user_id: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getHiddenCategories, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT * FROM LocalCategory WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND is_show = 0 ORDER BY position ASC""", 1) {
          bindString(1, user_id)
        }

    override fun toString(): String = "LocalCategory.sq:getHiddenCategories"
  }
}
