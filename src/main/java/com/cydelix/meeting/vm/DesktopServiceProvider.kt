/*
 * Supplies the DesktopService held in ServiceManager.serviceMap, building it by reflection only
 * when no entry exists yet for its class.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.DesktopService
import com.cydelix.service.ServiceManager

internal object DesktopServiceProvider : () -> DesktopService {
    override fun invoke(): DesktopService {
        // Creates and registers the service on first use
        if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
            ServiceManager.serviceMap[DesktopService::class.java] =
                DesktopService::class.java.newInstance()
        }
        // After the check above, the key has an entry, which this cast expects to be a
        // DesktopService.
        return ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
    }
}
