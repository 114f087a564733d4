package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.service.ConfigService

/**
 *  直播模式
 */
class LivePoolStatus(poolServiceDelegate: PoolServiceDelegate?) : PoolStatus(poolServiceDelegate) {

    override fun isActive(): Boolean {
        // Ignores the current mode entirely and depends only on ConfigService.isCloud().
        return ConfigService.isCloud()
    }
}
