/*
 * Chooses the live or meeting role table once, based on ConfigService.isCloud(). It then gives the
 * display title for four roles, looked up by UserCustomizedRole id, or null when the id is
 * missing.
 */
package com.cydelix.meeting.role

import com.cydelix.service.ConfigService
import com.cydelix.service.bean.UserCustomizedRole

object RoleHelper {

    private lateinit var roleController: RoleController

    /**
     * Must run before any getter, because reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    fun init() {
        roleController =
            if (ConfigService.isCloud()) LiveRoleController else MeetingRoleController
    }

    fun getHostTitle(): String? {
        return roleController.getRoleById(UserCustomizedRole.ROLE_HOST.toInt())?.roleName
    }

    fun getMainSpeakerTitle(): String? {
        return roleController.getRoleById(UserCustomizedRole.ROLE_SPEAKER.toInt())?.roleName
    }

    fun getJointHostTitle(): String? {
        return roleController.getRoleById(UserCustomizedRole.ROLE_JOINT_HOST.toInt())?.roleName
    }

    fun getParticipantTitle(): String? {
        return roleController.getRoleById(UserCustomizedRole.ROLE_ATTENDEE.toInt())?.roleName
    }
}
