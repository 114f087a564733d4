/*
 * Role table used when not in cloud mode. It has the same ids 4, 5, 26 and 6 as the live table,
 * but 26 and 6 are named co-host and participant instead of assistant and guest.
 */
package com.cydelix.meeting.role

import com.cydelix.TangSdkApp
import com.cydelix.meeting.bean.UserRole
import com.cydelix.tangmeeting.R

object MeetingRoleController : RoleController() {

    init {
        val context = TangSdkApp.appContext

        val host = UserRole(
            roleId = 4,
            roleName = context.getString(R.string.gnet_host),
            authList = ""
        )

        val speaker = UserRole(
            roleId = 5,
            roleName = context.getString(R.string.gnet_main_speaker),
            authList = ""
        )

        val presenter = UserRole(
            roleId = 26,
            roleName = context.getString(R.string.gnet_co_host),
            authList = ""
        )
        val attendee = UserRole(
            roleId = 6,
            roleName = context.getString(R.string.gnet_participant),
            authList = ""
        )

        // Entries are keyed by their own roleId, so getRoleById(26) returns the co-host role; a
        // repeated id would overwrite the earlier entry.
        roleMap[host.roleId] = host
        roleMap[speaker.roleId] = speaker
        roleMap[presenter.roleId] = presenter
        roleMap[attendee.roleId] = attendee
    }

    override fun getRoleById(id: Int): UserRole? {
        return roleMap[id]
    }

}
