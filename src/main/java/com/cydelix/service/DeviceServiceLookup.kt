package com.cydelix.service

internal object DeviceServiceLookup : () -> DeviceService {
  override fun invoke(): DeviceService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[DeviceService::class.java] == null) {
      // Reflection needs a no-argument constructor; if it throws, the map stays empty for this
      // key.
      ServiceManager.serviceMap[DeviceService::class.java] = DeviceService::class.java.newInstance()
    }
    return ServiceManager.serviceMap[DeviceService::class.java] as DeviceService
  }
}
