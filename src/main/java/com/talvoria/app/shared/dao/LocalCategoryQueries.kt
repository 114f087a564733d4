/*
 * Declares the queries on a user's category cards. Reads cover all of a user's cards, cards
 * matching a set of codes, shown cards, hidden cards, and the highest position. Each read comes
 * both as a mapper form and as LocalCategory rows. The mapper receives user_id, image_url, type,
 * code, position, name and is_show in that order. Updates take the new values first and pick a
 * card by user_id and code, last.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LocalCategoryQueries : Transacter {
  fun <T : Any> getCustomCardsWithUserId(
    user_id: String?,
    mapper: (
      user_id: String?,
      image_url: String?,
      type: CategoryType?,
      code: String?,
      position: Int?,
      name: String?,
      is_show: Boolean?
    ) -> T
  ): Query<T>

  fun getCustomCardsWithUserId(user_id: String?): Query<LocalCategory>

  /**
   * Takes a collection of codes rather than a single code, so one call can fetch several of the
   * user's cards.
   */
  fun <T : Any> getCustomCardWithCode(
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
  ): Query<T>

  fun getCustomCardWithCode(user_id: String?, code: Collection<String>): Query<LocalCategory>

  /**
   * Unlike the other reads, it takes no user_id argument.
   */
  fun <T : Any> getMaxPosition(mapper: (MAX: Long?) -> T): Query<T>

  fun getMaxPosition(): Query<GetMaxPosition>

  fun <T : Any> getShowCategories(
    user_id: String?,
    mapper: (
      user_id: String?,
      image_url: String?,
      type: CategoryType?,
      code: String?,
      position: Int?,
      name: String?,
      is_show: Boolean?
    ) -> T
  ): Query<T>

  fun getShowCategories(user_id: String?): Query<LocalCategory>

  fun <T : Any> getHiddenCategories(
    user_id: String?,
    mapper: (
      user_id: String?,
      image_url: String?,
      type: CategoryType?,
      code: String?,
      position: Int?,
      name: String?,
      is_show: Boolean?
    ) -> T
  ): Query<T>

  fun getHiddenCategories(user_id: String?): Query<LocalCategory>

  fun updateCard(
    image_url: String?,
    type: CategoryType?,
    position: Int?,
    name: String?,
    is_show: Boolean?,
    user_id: String?,
    code: String?
  )

  fun updateCardImageAndName(
    image_url: String?,
    name: String?,
    user_id: String?,
    code: String?
  )

  /**
   * Takes a whole LocalCategory, while the updates take separate column values.
   */
  fun insert(category: LocalCategory)

  fun updatePosition(
    position: Int?,
    user_id: String?,
    code: String?
  )

  /**
   * Changes visibility only. The row stays in place and remains readable through
   * getHiddenCategories.
   */
  fun updateToHidden(user_id: String?, code: String?)

  /**
   * Deletes the user's categories whose code is in codes, and the user's modules whose category is
   * in categories.
   */
  fun deleteByCodes(
    codes: Collection<String>,
    userId: String?,
    categories: Collection<String>
  )
}
