/*
 * Data-sharing pool status. It is active when forced through active() or when the current mode's
 * type is 4.
 */
package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.service.ConfigService

/**
 * 数据共享状态控制，特殊无法通过模式判断的才加此状态
 */
class DataPoolStatus(poolServiceDelegate: PoolServiceDelegate) : PoolStatus(poolServiceDelegate) {

    var isForceActive: Boolean = false
        private set

    override fun isActive(): Boolean {
        // Forcing takes priority, so a forced status stays active whatever the mode is.
        if (isForceActive) {
            return true
        }
        if (ConfigService.currentMode != null)
            return ConfigService.currentMode?.modeType == 4
        return false
    }

    /**
     * Clears only the force flag and leaves isActive unchanged, whereas inActive clears both
     * flags.
     */
    fun disableForceActive() {
        this.isForceActive = false
    }

    override fun active() {
        this.isForceActive = true
        this.isActive = true
    }

    override fun inActive() {
        this.isForceActive = false
        this.isActive = false
    }
}
