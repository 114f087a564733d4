/*
 * Bundles an untyped user list with a set of Long values, topSet.
 */
package com.cydelix.user.bean

data class MeetingUserListResult(
    val users: List<Any>,
    val topSet: Set<Long>
)
