/*
 * Declares a key-value store on H5Database: read by key, write or overwrite a key's value, and
 * delete a key.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface H5DatabaseQueries : Transacter {
  fun <T : Any> selectByKey(key: String, mapper: (key: String, value: String) -> T): Query<T>

  fun selectByKey(key: String): Query<H5Database>

  fun insertOrReplace(key: String, value: String)

  fun deleteByKey(key: String)
}
