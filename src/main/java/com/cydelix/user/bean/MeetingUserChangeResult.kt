/*
 * Carries two mutable counts, unjoin and total, both starting at zero.
 */
package com.cydelix.user.bean

data class MeetingUserChangeResult(
    var unjoin: Long = 0,
    var total: Long = 0
)
