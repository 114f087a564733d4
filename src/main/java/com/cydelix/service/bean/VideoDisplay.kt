/*
 * Wraps one integer display mode; the empty body adds no members.
 */
package com.cydelix.service.bean

data class VideoDisplay(
  val displayMode: Int
){
}
