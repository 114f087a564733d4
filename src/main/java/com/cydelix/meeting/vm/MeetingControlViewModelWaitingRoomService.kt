package com.cydelix.meeting.vm

import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.service.ServiceManager

// Creates and registers the service on first use, then returns the registered instance
private val waitingRoomService: WaitingRoomService by lazy {
    // The key is the service class, so this lookup finds an instance registered by any other
    // caller.
    if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
        ServiceManager.serviceMap[WaitingRoomService::class.java] = WaitingRoomService::class.java.newInstance()
    }
    ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService
}
