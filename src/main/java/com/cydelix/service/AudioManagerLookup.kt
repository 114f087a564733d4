/*
 * Returns the audio manager of the TangService singleton, fetched anew on every invocation.
 */
package com.cydelix.service

import com.cydelix.sdk.manager.AudioManager
import com.cydelix.sdk.manager.TangService

internal object AudioManagerLookup : () -> AudioManager {
  override fun invoke(): AudioManager {
    return TangService.getInstance().audioManager
  }
}
