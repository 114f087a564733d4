/*
 * Sync-screen pool status. It is active only when a current mode exists with type 5, and inactive
 * otherwise, including when no mode is set.
 */
package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.service.ConfigService

/**
 * 同屏模式
 */
class SyncPoolStatus(poolServiceDelegate: PoolServiceDelegate?) : PoolStatus(poolServiceDelegate) {

    override fun isActive(): Boolean {
        return (ConfigService.currentMode != null
                && ConfigService.currentMode?.modeType == 5)
    }
}
