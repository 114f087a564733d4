/*
 * Runs only while in a meeting as host: applies the mute-release flag from changeSet, then
 * re-encodes confSet as MeetingSyncConfig and hands both settings to the meeting manager.
 */
package com.cydelix.service

import com.sellelor.common.utils.LogUtil
import com.cydelix.common.Constants
import com.cydelix.config.MeetingSyncConfig
import com.cydelix.meeting.bean.SettingBean
import com.cydelix.sdk.manager.TangService

/**
 * 自己是主持人时，处理confset的变化并同步到会议设置
 */
internal fun dispatchSyncConfigChanged(confSet: String, changeSet: String, newConfSet: String) {
  val meetingManager = TangService.getInstance().meetingManager
  if (ConfigService.isInMeeting() && ConfigService.isSelfMaster()) {
    LogUtil.i("ConfigService", "on confset changed: ${confSet}")
    try {
      val bean = ConfigService.gson.fromJson(changeSet, SettingBean::class.java)
      // Runs only when relieveMute is present; v of "1" enables mute power, and any other value,
      // including a null v, disables it.
      bean?.conferenceset?.relieveMute?.let { ConfigService.setMutePower(bean.conferenceset?.relieveMute?.v == "1") }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
    // A separate try block, so a changeSet that fails to parse does not stop the confSet sync.
    try {
      val config = ConfigService.gson.fromJson(confSet, MeetingSyncConfig::class.java)
      //当confset中数据变化时，将数据sync到自定义的结构品中。
      meetingManager.setConfigDataItem(Constants.KEY_MEETING_SYNC_CONFIG, ConfigService.gson.toJson(config))
      //更新会议设置
      meetingManager.updateSetting(newConfSet, changeSet)
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }
}
