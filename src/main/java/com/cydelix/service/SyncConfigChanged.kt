/*
 * Pushes the locally held sync config as JSON under the key dispatchSyncConfigChanged writes, only
 * in a meeting whose cmdline reports isMyConf.
 */
package com.cydelix.service

import com.cydelix.common.Constants
import com.cydelix.sdk.manager.TangService

/**
 * 同步变化到confset
 */
internal fun syncConfigChanged() {
  val meetingManager = TangService.getInstance().meetingManager
  if (ConfigService.isInMeeting()) {
    // A null cmdline skips the write silently.
    ConfigService.cmdline?.takeIf { it.isMyConf() }?.let {
      try {
        meetingManager.setConfigDataItem(Constants.KEY_MEETING_SYNC_CONFIG, ConfigService.gson.toJson(ConfigService.getMeetingSyncConfig()))
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
