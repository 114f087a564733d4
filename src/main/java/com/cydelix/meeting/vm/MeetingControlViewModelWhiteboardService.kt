package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.WhiteboardService

// Creates and registers the service on first use, then returns the registered instance
private val whiteboardService: WhiteboardService by lazy {
    if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
        ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
    }
    // Lazy caches this result, so later map changes under this key do not reach this property.
    ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
}
