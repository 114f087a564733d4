/*
 * Relays each sync-property callback to every listener in ConfigService.syncCallBackList, in list
 * order and on the calling thread, passing arguments through unchanged.
 */
package com.cydelix.service

import com.cydelix.config.MeetingSyncConfig

class OnSyncConfigChangedListener : MeetingSyncConfig.SyncPropertyCallBack {
  override fun onShareChanged() {
    ConfigService.syncCallBackList.forEach { it.onShareChanged() }
  }

  override fun onShareNotesChanged() {
    ConfigService.syncCallBackList.forEach { it.onShareNotesChanged() }
  }

  override fun onWaterMarkChanged() {
    ConfigService.syncCallBackList.forEach { it.onWaterMarkChanged() }
  }

  override fun onAttendSeqChanged() {
    ConfigService.syncCallBackList.forEach { it.onAttendSeqChanged() }
  }

  override fun onShowAttendListChanged() {
    ConfigService.syncCallBackList.forEach { it.onShowAttendListChanged() }
  }

  /**
   * The body is empty, so registered listeners hear nothing of this change from this relay.
   */
  override fun onMeetingInfoShowScopeChanged() {
  }

  override fun onReliveMuteChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onReliveMuteChanged(enable) }
  }
}
