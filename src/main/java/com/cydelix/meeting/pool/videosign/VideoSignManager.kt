/*
 * One shared instance, built eagerly in the companion, holds the sign-in flag. Only startVideoSign
 * and stopVideoSign change it, and each notifies callbacks only on a real transition, so a
 * repeated start or stop is silent.
 */
package com.cydelix.meeting.pool.videosign

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 视频签到：keeps whether a video sign-in is running and tells the registered callbacks when it
 * starts or stops.
 */
class VideoSignManager private constructor() {

    companion object {
        private val manager = VideoSignManager()

        @JvmStatic
        fun getManager(): VideoSignManager = manager
    }

    private val callbacks = CopyOnWriteArrayList<VideoSignEventsCallback>()

    var isVideoSigning: Boolean = false
        private set

    fun registerVideoSignEvents(callback: VideoSignEventsCallback?) {
        // Null and already registered callbacks are ignored.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unRegisterVideoSignEvents(callback: VideoSignEventsCallback?) {
        callbacks.remove(callback)
    }

    fun startVideoSign() {
        if (!isVideoSigning) {
            // The flag is set before callbacks run, so a callback reading isVideoSigning already
            // sees the new value.
            isVideoSigning = true
            callbacks.forEach { it.onVideoSignStarted() }
        }
    }

    fun stopVideoSign() {
        if (isVideoSigning) {
            isVideoSigning = false
            callbacks.forEach { it.onVideoSignStopped() }
        }
    }
}
