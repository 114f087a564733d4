/*
 * Lazily supplies the DeviceService from ServiceManager.serviceMap, so repeated calls share the
 * instance registered there.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.DeviceService
import com.cydelix.service.ServiceManager

internal object DeviceServiceProvider : () -> DeviceService {
    override fun invoke(): DeviceService {
        // Creates and registers the service on first use
        if (ServiceManager.serviceMap[DeviceService::class.java] == null) {
            // Reflective creation needs a no-argument constructor; any exception it throws passes
            // to the caller.
            ServiceManager.serviceMap[DeviceService::class.java] =
                DeviceService::class.java.newInstance()
        }
        return ServiceManager.serviceMap[DeviceService::class.java] as DeviceService
    }
}
