package com.cydelix.service

internal object WhiteboardServiceLookup : () -> WhiteboardService {
  override fun invoke(): WhiteboardService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[WhiteboardService::class.java] == null) {
      // newInstance needs an accessible no-argument constructor; if it throws, nothing is stored
      // for WhiteboardService.
      ServiceManager.serviceMap[WhiteboardService::class.java] = WhiteboardService::class.java.newInstance()
    }
    return ServiceManager.serviceMap[WhiteboardService::class.java] as WhiteboardService
  }
}
