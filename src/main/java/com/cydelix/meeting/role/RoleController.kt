/*
 * Base for role tables: subclasses fill roleMap and answer lookups by id.
 */
package com.cydelix.meeting.role

import com.cydelix.meeting.bean.UserRole

abstract class RoleController {

    protected val roleMap: HashMap<Int, UserRole> = HashMap()

    abstract fun getRoleById(id: Int): UserRole?

}
