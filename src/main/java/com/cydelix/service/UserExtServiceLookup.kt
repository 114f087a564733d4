package com.cydelix.service

internal object UserExtServiceLookup : () -> UserExtService {
  override fun invoke(): UserExtService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[UserExtService::class.java] == null) {
      // newInstance needs a no-argument constructor; a throw leaves this key unregistered for the
      // next call.
      ServiceManager.serviceMap[UserExtService::class.java] = UserExtService::class.java.newInstance()
    }
    return ServiceManager.serviceMap[UserExtService::class.java] as UserExtService
  }
}
