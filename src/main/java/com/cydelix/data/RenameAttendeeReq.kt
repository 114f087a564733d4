/*
 * Immutable request holding temporary user and conference IDs plus a new name.
 */
package com.cydelix.data

data class RenameAttendeeReq(val tempUserId: String,
                             val tempConferenceId: String,
                             val name: String)
