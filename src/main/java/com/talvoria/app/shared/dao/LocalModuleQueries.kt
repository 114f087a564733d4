/*
 * Declares the reads and writes on stored modules, and every method is scoped by user_id. Each
 * read comes in two forms: one takes a mapper that receives every selected column and can build
 * any T, and the other returns LocalModule or GetAllBadgeNumber directly. Reads return a Query, so
 * rows are fetched only when that query is executed. Writes replace a whole row, change single
 * columns of the row picked by user_id and code, or act on a user's rows as a set. Because the
 * interface extends Transacter, several writes can be grouped in one transaction.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LocalModuleQueries : Transacter {
  /**
   * The mapper receives a single nullable Double, unlike the Int? badge_number column of
   * LocalModule.
   */
  fun <T : Any> getAllBadgeNumber(user_id: String, mapper: (badge_number: Double?) -> T):
      Query<T>

  fun getAllBadgeNumber(user_id: String): Query<GetAllBadgeNumber>

  fun <T : Any> getCommonModule(user_id: String, mapper: (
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
  ) -> T):
      Query<T>

  fun getCommonModule(user_id: String): Query<LocalModule>

  fun <T : Any> getModuleByCategory(user_id: String, category: String, mapper: (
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
  ) -> T):
      Query<T>

  fun getModuleByCategory(user_id: String, category: String): Query<LocalModule>

  fun <T : Any> getModuleByCode(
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
  ): Query<T>

  fun getModuleByCode(user_id: String, code: String): Query<LocalModule>

  /**
   * code here takes a collection of codes, not the single code that the other methods take.
   */
  fun deleteAllNotInCodes(user_id: String, code: Collection<String>)

  fun insertOrReplace(localModule: LocalModule)

  /**
   * In each update method, the new values come first and the user_id and code that pick the row
   * come last.
   */
  fun updateModuleBadgeNumber(
    badge_number: Int?,
    user_id: String,
    code: String
  )

  fun updateModuleBadgeNumberAndRefused(
    badge_number: Int?,
    refused: Boolean?,
    user_id: String,
    code: String
  )

  fun updateModuleCommon(
    common_position: Int?,
    user_id: String,
    code: String
  )

  fun updateModulePosition(
    position: Int?,
    user_id: String,
    code: String
  )

  fun resetCommonModule(user_id: String)
}
