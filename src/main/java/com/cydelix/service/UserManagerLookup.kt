package com.cydelix.service

import com.cydelix.sdk.manager.TangService
import com.cydelix.sdk.manager.UserManager

internal object UserManagerLookup : () -> UserManager {
  override fun invoke(): UserManager {
    // Read from the TangService singleton each call; this object stores no reference.
    return TangService.getInstance().userManager
  }
}
