package com.cydelix.service

import com.cydelix.sdk.manager.StreamManager
import com.cydelix.sdk.manager.TangService

internal object StreamManagerLookup : () -> StreamManager {
  override fun invoke(): StreamManager {
    // Fetched from the TangService singleton on each call, not stored here.
    return TangService.getInstance().streamManager
  }
}
