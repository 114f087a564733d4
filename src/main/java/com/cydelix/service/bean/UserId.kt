/*
 * Wraps a single Long id, so data-class equality compares by that id alone.
 */
package com.cydelix.service.bean

data class UserId(
  val id: Long
)
