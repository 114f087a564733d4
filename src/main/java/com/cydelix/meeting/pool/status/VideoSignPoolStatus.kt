/*
 * Ignores the flag that active() and inActive() set, and reports whether VideoSignManager's shared
 * instance has a sign-in running.
 */
package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.meeting.pool.videosign.VideoSignManager

/**
 * 视频签到状态：视频签到进行中时生效
 */
class VideoSignPoolStatus(poolServiceDelegate: PoolServiceDelegate?) : PoolStatus(poolServiceDelegate) {

    override fun isActive(): Boolean {
        return VideoSignManager.getManager().isVideoSigning
    }
}
