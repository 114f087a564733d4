/*
 * Supplies one shared InviteService: the first call creates it by reflection and stores it in
 * ServiceManager.serviceMap, and later calls return that cached entry.
 */
package com.cydelix.meeting.vm

import com.cydelix.service.InviteService
import com.cydelix.service.ServiceManager

internal object InviteServiceFactory : Function0<InviteService> {

    // 服务未注册时先创建并缓存
    override fun invoke(): InviteService {
        val manager = ServiceManager
        if (manager.serviceMap[InviteService::class.java] == null) {
            manager.serviceMap[InviteService::class.java] = InviteService::class.java.newInstance()
        }
        return manager.serviceMap[InviteService::class.java] as InviteService
    }

}
