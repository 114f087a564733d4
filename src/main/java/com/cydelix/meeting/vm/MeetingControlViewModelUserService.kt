package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.UserService

// Creates and registers the service on first use, then returns the registered instance
private val userService: UserService by lazy {
    // An instance already registered under this key is reused, so callers share one object.
    if (ServiceManager.serviceMap[UserService::class.java] == null) {
        ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
    }
    ServiceManager.serviceMap[UserService::class.java] as UserService
}
