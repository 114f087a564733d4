/*
 * Overall video pool status. It is active only when a current mode exists with type 3, so a null
 * mode means inactive.
 */
package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.service.ConfigService

/**
 * 视频总览模式
 */
class OverallViewPoolStatus(poolServiceDelegate: PoolServiceDelegate) : PoolStatus(poolServiceDelegate) {

    override fun isActive(): Boolean {
        return (ConfigService.currentMode != null
                && ConfigService.currentMode!!.modeType == 3)
    }
}
