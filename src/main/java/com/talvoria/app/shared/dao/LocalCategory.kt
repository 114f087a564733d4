/*
 * Holds one stored category row in which every column may be null, and supplies the adapter that
 * stores its type as text.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.ColumnAdapter

data class LocalCategory(
  val user_id: String?,
  val image_url: String?,
  val type: CategoryType?,
  val code: String?,
  val position: Int?,
  val name: String?,
  val is_show: Boolean?
) {
  public override fun toString(): String = """
  |LocalCategory [
  |  user_id: $user_id
  |  image_url: $image_url
  |  type: $type
  |  code: $code
  |  position: $position
  |  name: $name
  |  is_show: $is_show
  |]
  """.trimMargin()

  /**
   * Its single typeAdapter converts between CategoryType and the String kept in the type column
   * when rows are written or read.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<CategoryType, String>
  )
}
