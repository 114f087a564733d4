package com.cydelix.meeting.pool.video

/**
 * Events of viewing one video stream, by the instance's group id.
 */
interface VideoEventsObserver {
    fun onViewSuccess(instanceId: Long)

    fun onChannelAuthError(instanceId: Long)

    fun onSessionError(instanceId: Long, errorCode: String, msg: String)
}
