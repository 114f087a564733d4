package com.cydelix.meeting.pool.video

/**
 * Hears when a user's video is opened or closed.
 */
interface UserVideoObserver {
    fun onUserVideoChanged(userId: Long, isOpen: Boolean) {}
}
