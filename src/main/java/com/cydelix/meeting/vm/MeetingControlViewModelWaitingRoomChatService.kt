package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.WaitingRoomChatService

// Creates and registers the service on first use, then returns the registered instance
private val waitingRoomChatService: WaitingRoomChatService by lazy {
    if (ServiceManager.serviceMap[WaitingRoomChatService::class.java] == null) {
        ServiceManager.serviceMap[WaitingRoomChatService::class.java] = WaitingRoomChatService::class.java.newInstance()
    }
    // The cast requires whatever is registered under this class key to be a
    // WaitingRoomChatService.
    ServiceManager.serviceMap[WaitingRoomChatService::class.java] as WaitingRoomChatService
}
