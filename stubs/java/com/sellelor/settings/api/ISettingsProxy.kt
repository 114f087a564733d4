// Stands in for the vendor settings SDK (com.sellelor.settings), which is not in the tree and no
// registry serves: what the SDK asks of the host app.
package com.sellelor.settings.api

import com.sellelor.settings.SettingsApi
import okhttp3.Interceptor

interface ISettingsProxy {
    fun isLogined(): Boolean
    fun getSettingApiUrl(): String
    fun getUserId(): Int
    fun getSessionId(): String
    fun getHeaderInterceptor(): Interceptor
    fun getSessionTimeoutInterceptor(): Interceptor
    fun isFreeAccount(): Boolean
    fun enableHardwareVideo(): Boolean
    fun enableMeetingMcu(): Boolean

    /**
     * The host reports meeting status changes here.
     */
    fun onMeetingStatus(status: Int) {
        SettingsApi.meetingStatus = status
    }

    fun onSettingsUpdated()

    /**
     * Keeps the chosen video display mode as the videoModeType setting.
     */
    fun setVideoDisplayMode(displayMode: Int) {
        SettingsApi.put(ISettingsLocal.Attribute.videoModeType, displayMode.toString())
    }

    fun dispatchSyncConfigChanged(confSet: String, newConfSet: String, changeSet: String)
    fun getMeetingSettings(): String
    fun isConferenceCreated(): Boolean
    fun isSelfMaster(): Boolean
}
