/*
 * Holds one key-value row. Unlike the other row types, both columns are non-null.
 */
package com.talvoria.app.shared.dao

data class H5Database(
  val key: String,
  val value: String
) {
  public override fun toString(): String = """
  |H5Database [
  |  key: $key
  |  value: $value
  |]
  """.trimMargin()
}
