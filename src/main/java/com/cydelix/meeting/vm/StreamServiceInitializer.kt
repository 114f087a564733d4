/*
 * Looks up StreamService in ServiceManager.serviceMap by class key and, if absent, builds one
 * reflectively and stores it before returning.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.StreamService

object StreamServiceInitializer : () -> StreamService {
    override fun invoke(): StreamService {
        if (ServiceManager.serviceMap[StreamService::class.java] == null) {
            ServiceManager.serviceMap[StreamService::class.java] =
                StreamService::class.java.newInstance()
        }
        // The cast throws if another type sits under this key.
        return ServiceManager.serviceMap[StreamService::class.java] as StreamService
    }
}
