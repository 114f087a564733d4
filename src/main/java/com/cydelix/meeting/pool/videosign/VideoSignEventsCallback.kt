/*
 * Both methods default to doing nothing, so an implementer overrides only what it needs.
 */
package com.cydelix.meeting.pool.videosign

/**
 * 视频签到事件
 */
interface VideoSignEventsCallback {
    fun onVideoSignStarted() {}

    fun onVideoSignStopped() {}
}
