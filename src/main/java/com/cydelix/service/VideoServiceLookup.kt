package com.cydelix.service

internal object VideoServiceLookup : () -> VideoService {
  override fun invoke(): VideoService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[VideoService::class.java] == null) {
      ServiceManager.serviceMap[VideoService::class.java] = VideoService::class.java.newInstance()
    }
    // Later calls return the registered instance, shared by every lookup using this class key.
    return ServiceManager.serviceMap[VideoService::class.java] as VideoService
  }
}
