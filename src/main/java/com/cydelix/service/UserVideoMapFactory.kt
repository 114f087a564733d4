package com.cydelix.service

import java.util.concurrent.ConcurrentHashMap

internal object UserVideoMapFactory : () -> ConcurrentHashMap<Long, Long> {
  override fun invoke(): ConcurrentHashMap<Long, Long> {
    // A new empty map per call; ConcurrentHashMap rejects null keys and values.
    return ConcurrentHashMap<Long, Long>()
  }
}
