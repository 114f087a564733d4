/*
 * Lazily supplies the FloatViewService registered in ServiceManager.serviceMap, creating it
 * through its no-argument constructor only when the map lacks it.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.FloatViewService
import com.cydelix.service.ServiceManager

internal object FloatViewServiceProvider : () -> FloatViewService {

    override fun invoke(): FloatViewService {
        // Creates and registers the service on first use
        if (ServiceManager.serviceMap[FloatViewService::class.java] == null) {
            ServiceManager.serviceMap[FloatViewService::class.java] =
                FloatViewService::class.java.newInstance()
        }
        // Returns the entry for this class, which the cast expects to be a FloatViewService.
        return ServiceManager.serviceMap[FloatViewService::class.java] as FloatViewService
    }
}
