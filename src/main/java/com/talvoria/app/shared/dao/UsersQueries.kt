/*
 * Declares a read of users by user_no and account_no, either through a mapper or as Users rows. It
 * also declares an insert-or-replace write that takes a whole Users.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UsersQueries : Transacter {
  fun <T : Any> selectUser(
    user_no: String?,
    account_no: String?,
    mapper: (
      user_no: String?,
      account_no: String?,
      user_name: String?,
      user_pet_name: String?,
      user_head_icon: String?
    ) -> T
  ): Query<T>

  fun selectUser(user_no: String?, account_no: String?): Query<Users>

  fun insertOrReplace(users: Users)
}
