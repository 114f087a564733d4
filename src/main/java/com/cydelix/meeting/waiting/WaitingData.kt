package com.cydelix.meeting.waiting

import com.cydelix.service.bean.GNetUser

data class WaitingData(var userId: Long,var user: GNetUser? = null, var unReadCount: Int = 0) {
    /**
     * Equality compares only userId, ignoring user and unReadCount.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && (other as WaitingData).userId == userId
    }
}
