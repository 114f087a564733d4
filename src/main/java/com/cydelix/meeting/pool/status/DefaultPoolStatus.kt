/*
 * Default status. It is active when no mode is set, when the mode type is 0, or when the type is
 * -1 and ConfigService reports video meeting mode.
 */
package com.cydelix.meeting.pool.status

import com.cydelix.meeting.pool.PoolServiceDelegate
import com.cydelix.service.ConfigService

/**
 *  默认状态
 */
class DefaultPoolStatus(poolServiceDelegate: PoolServiceDelegate?) : PoolStatus(poolServiceDelegate) {

    override fun isActive(): Boolean {
        return if (ConfigService.currentMode == null)
            true
        else
            ConfigService.currentMode?.modeType == 0
                    || (ConfigService.currentMode!!.modeType == -1 && ConfigService.isVideoMeetingMode())
    }
}
