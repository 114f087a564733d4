/*
 * Wraps one nullable SUM result, typed Double, for the badge count.
 */
package com.talvoria.app.shared.dao

data class GetAllBadgeNumber(
  val SUM: Double?
) {
  public override fun toString(): String = """
  |GetAllBadgeNumber [
  |  SUM: $SUM
  |]
  """.trimMargin()
}
