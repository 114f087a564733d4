/*
 * Wraps one non-null GNetUser as an immutable result value.
 */
package com.cydelix.user.bean

import com.cydelix.service.bean.GNetUser

data class MeetingUserPropertyResult(
    val user: GNetUser
)
