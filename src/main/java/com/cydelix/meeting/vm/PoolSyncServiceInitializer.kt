/*
 * Lazily creates one PoolSyncService by reflection and keeps it in ServiceManager.serviceMap under
 * its class, so later calls return the stored instance.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.PoolSyncService
import com.cydelix.service.ServiceManager

object PoolSyncServiceInitializer : () -> PoolSyncService {
    override fun invoke(): PoolSyncService {
        if (ServiceManager.serviceMap[PoolSyncService::class.java] == null) {
            ServiceManager.serviceMap[PoolSyncService::class.java] =
                PoolSyncService::class.java.newInstance()
        }
        return ServiceManager.serviceMap[PoolSyncService::class.java] as PoolSyncService
    }
}
