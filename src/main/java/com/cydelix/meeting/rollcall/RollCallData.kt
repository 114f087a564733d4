/*
 * Pairs roll call details with a flag marking whether they are an update.
 */
package com.cydelix.meeting.rollcall

data class RollCallData (
    val isUpdate: Boolean = false,
    val rollCallInfo: RollCallInfo
)
