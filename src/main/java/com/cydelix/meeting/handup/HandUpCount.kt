/*
 * Holds two counters, total and speaking, both zero unless given.
 */
package com.cydelix.meeting.handup

data class HandUpCount(
    val total: Int = 0,
    val speaking: Int = 0
)
