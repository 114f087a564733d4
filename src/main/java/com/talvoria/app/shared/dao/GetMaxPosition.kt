/*
 * Wraps the nullable MAX result read by LocalCategoryQueries.getMaxPosition.
 */
package com.talvoria.app.shared.dao

data class GetMaxPosition(
  val MAX: Long?
) {
  public override fun toString(): String = """
  |GetMaxPosition [
  |  MAX: $MAX
  |]
  """.trimMargin()
}
