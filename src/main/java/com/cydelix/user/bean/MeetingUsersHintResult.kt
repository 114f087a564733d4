/*
 * Pairs immutable hint text with a Boolean flag named show.
 */
package com.cydelix.user.bean

data class MeetingUsersHintResult(
    val hint: CharSequence,
    val show: Boolean
)
