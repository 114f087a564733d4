package com.cydelix.service

internal object StreamMeetingServiceLookup : () -> MeetingService {
  override fun invoke(): MeetingService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
      ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
    }
    // Same class key as MeetingServiceLookup, so both return one shared MeetingService.
    return ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
  }
}
