/*
 * Named list of users whose expand flag is flipped by toggle, which returns the new state.
 */
package com.cydelix.service.bean

data class MeetingUserGroupBean(val groupname: String, val users: List<GNetUser>, val group: Int = Group.common) {

    var isExpand = false

    fun toggle(): Boolean = (!isExpand).also { isExpand = it }

    /**
     * Joins name and group number as text, so "team" with 2 gives "team2".
     */
    fun getUniqueKey() = groupname + group
}
