/*
 * Returns the RollCallService stored in ServiceManager.serviceMap under its class, creating and
 * storing one when the entry is missing.
 */
package com.cydelix.meeting.vm

import com.cydelix.meeting.rollcall.RollCallService
import com.cydelix.service.ServiceManager

object RollCallServiceInitializer : () -> RollCallService {
    override fun invoke(): RollCallService {
        if (ServiceManager.serviceMap[RollCallService::class.java] == null) {
            // newInstance needs an accessible no-argument constructor and throws otherwise.
            ServiceManager.serviceMap[RollCallService::class.java] =
                RollCallService::class.java.newInstance()
        }
        return ServiceManager.serviceMap[RollCallService::class.java] as RollCallService
    }
}
