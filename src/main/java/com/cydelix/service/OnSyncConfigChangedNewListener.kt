/*
 * Relays sync-property callbacks to every listener in ConfigService.syncCallBackList. It covers
 * feature toggles such as free chat, barrage position, interactive card, red envelope, sign-in,
 * lottery and waiting-room control, as well as share, watermark and attendee-list changes.
 * Arguments pass through unchanged, and only the barrage position also updates ConfigService
 * state. Unlike OnSyncConfigChangedListener, it relays the meeting-info scope change.
 */
package com.cydelix.service

import com.cydelix.barrage.util.LiveBarrageType
import com.cydelix.config.MeetingSyncConfig

class OnSyncConfigChangedNewListener : MeetingSyncConfig.SyncPropertyCallBack {
  override fun onFreeChatChanged() {
    ConfigService.syncCallBackList.forEach { it.onFreeChatChanged() }
  }

  override fun onBarragePosChanged(pos: Int) {
    // Stored before notifying, so listeners that read ConfigService.barragePos see the new value:
    // pos 0 gives BARRAGE_ROLL, and any other value, such as 1 or -1, gives BARRAGE_LIST.
    ConfigService.barragePos = if (pos == 0) LiveBarrageType.BARRAGE_ROLL else LiveBarrageType.BARRAGE_LIST
    ConfigService.syncCallBackList.forEach { it.onBarragePosChanged(pos) }
  }

  override fun onInteractiveCardChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onInteractiveCardChanged(enable) }
  }

  override fun onRedEnvelopeChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onRedEnvelopeChanged(enable) }
  }

  override fun onSignInChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onSignInChanged(enable) }
  }

  override fun onLotteryChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onLotteryChanged(enable) }
  }

  override fun onReliveMuteChanged(enable: Boolean) {
    ConfigService.syncCallBackList.forEach { it.onReliveMuteChanged(enable) }
  }

  /**
   * The controller code is forwarded as is, with no range check.
   */
  override fun onWaitingRoomControllerChanged(controller: Int) {
    ConfigService.syncCallBackList.forEach { it.onWaitingRoomControllerChanged(controller) }
  }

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

  override fun onMeetingInfoShowScopeChanged() {
    ConfigService.syncCallBackList.forEach { it.onMeetingInfoShowScopeChanged() }
  }

}
