package com.cydelix.service

internal object UserServiceLookup : () -> UserService {
  override fun invoke(): UserService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[UserService::class.java] == null) {
      ServiceManager.serviceMap[UserService::class.java] = UserService::class.java.newInstance()
    }
    // Later calls find the registered entry and return that same UserService instance.
    return ServiceManager.serviceMap[UserService::class.java] as UserService
  }
}
