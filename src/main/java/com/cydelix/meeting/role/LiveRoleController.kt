/*
 * Fixed role table keyed by role id. It is filled once when the object is first used, with display
 * names read from app string resources. Any id that is not one of the four entries looks up as
 * null.
 */
package com.cydelix.meeting.role

import com.cydelix.TangSdkApp
import com.cydelix.meeting.bean.UserRole
import com.cydelix.tangmeeting.R

/**
 * This table is used when ConfigService.isCloud() is true: ids 4, 5, 26 and 6 are host, main
 * speaker, assistant and guest.
 */
object LiveRoleController : RoleController() {

    /**
     * The context is read when this object is first accessed, so the names are resolved once at
     * that point and are not reloaded afterwards.
     */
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

        val assistant = UserRole(
            roleId = 26,
            roleName = context.getString(R.string.gnet_assistant),
            authList = ""
        )

        val attendee = UserRole(
            roleId = 6,
            roleName = context.getString(R.string.gnet_guest),
            authList = ""
        )
        roleMap[host.roleId] = host
        roleMap[speaker.roleId] = speaker
        roleMap[assistant.roleId] = assistant
        roleMap[attendee.roleId] = attendee
    }

    override fun getRoleById(id: Int): UserRole? {
        return roleMap[id]
    }
}
