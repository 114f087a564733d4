package com.cydelix.service

internal object MeetingServiceLookup : () -> MeetingService {
  override fun invoke(): MeetingService {
    // Lazily create and register the service instance on first access
    if (ServiceManager.serviceMap[MeetingService::class.java] == null) {
      ServiceManager.serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
    }
    // Uses the same MeetingService key as StreamMeetingServiceLookup, so both share one instance.
    return ServiceManager.serviceMap[MeetingService::class.java] as MeetingService
  }
}
