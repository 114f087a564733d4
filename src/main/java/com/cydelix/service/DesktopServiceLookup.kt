package com.cydelix.service

internal object DesktopServiceLookup : () -> DesktopService {
  override fun invoke(): DesktopService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[DesktopService::class.java] == null) {
      // newInstance needs an accessible no-argument constructor; otherwise it throws and nothing
      // gets registered.
      ServiceManager.serviceMap[DesktopService::class.java] = DesktopService::class.java.newInstance()
    }
    return ServiceManager.serviceMap[DesktopService::class.java] as DesktopService
  }
}
