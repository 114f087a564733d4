/*
 * Lazily supplies the AudioService kept in ServiceManager.serviceMap, so later calls return the
 * instance already registered under its class.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.AudioService
import com.cydelix.service.ServiceManager

internal object AudioServiceProvider : () -> AudioService {
    override fun invoke(): AudioService {
        // Creates and registers the service on first use
        if (ServiceManager.serviceMap[AudioService::class.java] == null) {
            // newInstance needs a no-argument constructor and passes on any exception that
            // constructor throws.
            ServiceManager.serviceMap[AudioService::class.java] =
                AudioService::class.java.newInstance()
        }
        return ServiceManager.serviceMap[AudioService::class.java] as AudioService
    }
}
