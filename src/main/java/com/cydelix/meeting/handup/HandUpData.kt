/*
 * Holds one user's hand-up entry, keyed by userId.
 */
package com.cydelix.meeting.handup

import com.cydelix.service.bean.GNetUser

data class HandUpData(
    var userId: Long,
    var user: GNetUser? = null,
    var state: Int = 0
) {
    /**
     * Equality uses only userId; user and state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HandUpData) {
            return other.userId == userId
        }
        return false
    }
}
