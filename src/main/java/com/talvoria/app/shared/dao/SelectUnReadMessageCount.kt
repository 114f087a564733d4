/*
 * Carries one query result in unReadTotal, which is a nullable Double even though it holds a
 * total.
 */
package com.talvoria.app.shared.dao

data class SelectUnReadMessageCount(
  val unReadTotal: Double?
) {
  public override fun toString(): String = """
  |SelectUnReadMessageCount [
  |  unReadTotal: $unReadTotal
  |]
  """.trimMargin()
}
