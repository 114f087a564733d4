/*
 * Carries the previous and new SyncMode; either may be null.
 */
package com.cydelix.data

import com.cydelix.service.bean.SyncMode

data class SyncModeChange(var oldMode :SyncMode?,
                          var newMode : SyncMode?)
