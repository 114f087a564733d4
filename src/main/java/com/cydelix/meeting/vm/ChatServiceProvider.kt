/*
 * Lazily supplies the ChatService stored in ServiceManager.serviceMap; once registered, later
 * calls find that entry and return it.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.ChatService
import com.cydelix.service.ServiceManager

internal object ChatServiceProvider : () -> ChatService {
    override fun invoke(): ChatService {
        // Creates and registers the service on first use
        if (ServiceManager.serviceMap[ChatService::class.java] == null) {
            ServiceManager.serviceMap[ChatService::class.java] =
                ChatService::class.java.newInstance()
        }
        // The map is keyed by class, so this cast expects the entry to be a ChatService.
        return ServiceManager.serviceMap[ChatService::class.java] as ChatService
    }
}
