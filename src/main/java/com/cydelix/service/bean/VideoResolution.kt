/*
 * Holds width and height as integers, defaulting to 640 by 320 when omitted.
 */
package com.cydelix.service.bean

data class VideoResolution(
  val width: Int = 640, // 宽度
  val height : Int = 320 // 高度
)
