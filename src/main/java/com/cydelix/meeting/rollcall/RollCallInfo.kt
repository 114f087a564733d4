/*
 * Roll call state whose times and duration the dialog treats as seconds.
 */
package com.cydelix.meeting.rollcall

data class RollCallInfo(
    val statusOn: Boolean = false,
    val startTime: Long = 0,
    val duration: Long = 0,
    val currentTime: Long = -1
)
