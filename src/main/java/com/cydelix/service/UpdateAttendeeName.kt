/*
 * Renames an attendee through the API service, sending the user id as text and the current
 * conference id.
 */
package com.cydelix.service

import com.cydelix.data.RenameAttendeeReq

suspend fun updateAttendeeName(userId: Long, name: String) =
    ServiceManager.apiService()
        .renameUser(
            RenameAttendeeReq(
                userId.toString(),
                ConfigService.cmdline?.confId ?: "",
                name
            )
        )
