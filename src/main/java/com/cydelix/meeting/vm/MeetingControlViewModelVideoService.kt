package com.cydelix.meeting.vm

import com.cydelix.service.ServiceManager
import com.cydelix.service.VideoService

// Creates and registers the service on first use, then returns the registered instance
private val videoService:VideoService by lazy {
    if (ServiceManager.serviceMap[VideoService::class.java] == null) {
        // Reflective construction needs a public no-argument constructor, or newInstance throws on
        // first access.
        ServiceManager.serviceMap[VideoService::class.java] = VideoService::class.java.newInstance()
    }
    ServiceManager.serviceMap[VideoService::class.java] as VideoService
}
