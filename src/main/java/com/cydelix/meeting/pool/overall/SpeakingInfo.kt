/*
 * Records a user's speaking state. Equality and hashing use only userId, so sets keep one entry
 * per user.
 */
package com.cydelix.meeting.pool.overall

class SpeakingInfo(var userId: Long, var speakTime: Long, var speaking: Boolean) {

    override fun equals(other: Any?): Boolean {
        return other is SpeakingInfo && userId == other.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

}
