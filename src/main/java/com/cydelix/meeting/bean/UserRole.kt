/*
 * Immutable data class where roleName defaults to empty and authList is one String.
 */
package com.cydelix.meeting.bean

data class UserRole(
        val roleId: Int,
        val roleName: String = "",
        val authList: String
)
