/*
 * Fetches or lazily creates the shared SyncService in ServiceManager.serviceMap; a null entry
 * counts as missing and is replaced.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.SyncService

object SyncServiceInitializer : () -> SyncService {
    override fun invoke(): SyncService {
        if (ServiceManager.serviceMap[SyncService::class.java] == null) {
            ServiceManager.serviceMap[SyncService::class.java] =
                SyncService::class.java.newInstance()
        }
        return ServiceManager.serviceMap[SyncService::class.java] as SyncService
    }
}
