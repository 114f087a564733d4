/*
 * Holds one module row belonging to a user, which the query methods look up by user_id and code.
 * Only user_id, code, name and category are required, and all other columns may be null. Its
 * Adapter lets a list field and an enum field be stored in text columns.
 */
package com.talvoria.app.shared.dao

import com.squareup.sqldelight.ColumnAdapter

data class LocalModule(
  val user_id: String,
  val code: String,
  val name: String,
  val category: String,
  val common_position: Int?,
  val badge_number: Int?,
  val icon_url: String?,
  val right_key: List<String>?,
  val position: Int?,
  val type: ModuleType?,
  val extra: String?,
  val refused: Boolean?,
  val module_dir: String?,
  val module_route: String?
) {
  /**
   * Each line starts with a margin bar, which trimMargin strips along with the leading spaces, so
   * the output has one field per line inside brackets.
   */
  public override fun toString(): String = """
  |LocalModule [
  |  user_id: $user_id
  |  code: $code
  |  name: $name
  |  category: $category
  |  common_position: $common_position
  |  badge_number: $badge_number
  |  icon_url: $icon_url
  |  right_key: $right_key
  |  position: $position
  |  type: $type
  |  extra: $extra
  |  refused: $refused
  |  module_dir: $module_dir
  |  module_route: $module_route
  |]
  """.trimMargin()

  /**
   * right_keyAdapter joins the list into one String and splits it back, and typeAdapter does the
   * same for ModuleType.
   */
  public class Adapter(
    public val right_keyAdapter: ColumnAdapter<List<String>, String>,
    public val typeAdapter: ColumnAdapter<ModuleType, String>
  )
}
