/*
 * Carries one query result, which is a single nullable is_reply flag.
 */
package com.talvoria.app.shared.dao

data class QueryMessageIsReplay(
  val is_reply: Boolean?
) {
  public override fun toString(): String = """
  |QueryMessageIsReplay [
  |  is_reply: $is_reply
  |]
  """.trimMargin()
}
