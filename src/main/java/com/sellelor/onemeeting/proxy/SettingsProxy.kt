/*
 * Adapts the settings module's ISettingsProxy and the meeting SDK's ISettingProxy to each other by
 * reading login state from SDKProxyManager and forwarding calls into TangInterface, TangSdkApp,
 * ConfigService and SettingsApi. Construction has side effects: it subscribes to meeting status
 * changes and pushes the stored video mode into the SDK. The host can configure it with the
 * chained setters, which return the same instance. Until a setter runs, the account flags keep
 * their field defaults and each interceptor getter builds a fallback.
 */
package com.sellelor.onemeeting.proxy

import android.app.Activity
import com.sellelor.onemeeting.SDKProxyManager
import com.sellelor.settings.SettingsApi
import com.sellelor.settings.api.ISettingsLocal
import com.sellelor.settings.api.ISettingsProxy
import com.cydelix.TangSdkApp
import com.cydelix.modules.setting.ISettingProxy
import com.cydelix.sdk.TangCallback
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import okhttp3.Interceptor

class SettingsProxy : ISettingsProxy, ISettingProxy {

    /**
     * Takes only the status field from each MeetingStatus event and passes it to onMeetingStatus.
     */
    private val meetingStatusListener = TangCallback<TangInterface.MeetingStatus> { onMeetingStatus(it.data.status) }
    private var headerInterceptor: Interceptor? = null
    private var sessionTimeOutInterceptor: Interceptor? = null
    /**
     * Treated as a free account until setIsFreeAccount says otherwise.
     */
    private var isFreeAccount = true
    private var enableHardwareVideo = false
    private var enableMeetingMcu = false
    /**
     * The no-op default means settings updates are dropped until onSettingsUpdated(lambda)
     * registers a handler.
     */
    private var settingsUpdated: () -> Unit = {}

    init {
        TangInterface.addMeetingStatusListener(meetingStatusListener)
        // Applies the persisted video mode at construction so the SDK matches stored settings
        // before any change arrives through setVideoDisplayMode.
        TangSdkApp.setVideoDisplayMode(SettingsApi.get(ISettingsLocal.Attribute.videoModeType).toInt())
    }

    /**
     * Each setter returns this so calls can be chained on one SettingsProxy.
     */
    fun setHeaderInterceptor(headerInterceptor: Interceptor): SettingsProxy {
        this.headerInterceptor = headerInterceptor
        return this
    }

    fun setSessionTimeoutInterceptor(sessionTimeOutInterceptor: Interceptor): SettingsProxy {
        this.sessionTimeOutInterceptor = sessionTimeOutInterceptor
        return this
    }

    fun setIsFreeAccount(isFree: Boolean): SettingsProxy {
        this.isFreeAccount = isFree
        return this
    }

    fun setEnableHardwareVideo(enableHardwreVideo: Boolean): SettingsProxy {
        this.enableHardwareVideo = enableHardwreVideo
        return this
    }

    fun setEnableMeetingMcu(enableMeetingMcu: Boolean): SettingsProxy {
        this.enableMeetingMcu = enableMeetingMcu
        return this
    }

    /**
     * Replaces any earlier handler; only the last one registered runs.
     */
    fun onSettingsUpdated(settingsUpdated: () -> Unit) {
        this.settingsUpdated = settingsUpdated
    }

    override fun isLogined(): Boolean {
        // Login is judged only by whether SDKProxyManager holds loginInfo.
        return SDKProxyManager.loginInfo != null
    }

    override fun getSettingApiUrl(): String {
        return SDKProxyManager.loginInfo?.settingsServer ?: ""
    }

    override fun getUserId(): Int {
        // Returns 0 when no one is logged in.
        return SDKProxyManager.loginInfo?.userId?.toInt() ?: 0
    }

    override fun getSessionId(): String {
        return SDKProxyManager.loginInfo?.sessionId ?: ""
    }

    override fun getHeaderInterceptor(): Interceptor {
        // Default: adds the logged-in user's identity headers to each request
        return headerInterceptor ?: Interceptor {
            val builder = it.request().newBuilder()
            // With no loginInfo the request goes out without these three headers.
            SDKProxyManager.loginInfo?.let { builder.header("User-Id", it.userId).header("Session-Id", it.sessionId).header("Site-Id", it.siteId) }
            it.proceed(builder.build())
        }
    }

    override fun getSessionTimeoutInterceptor(): Interceptor {
        // The fallback sends the request on unchanged.
        return sessionTimeOutInterceptor ?: Interceptor { it.proceed(it.request()) }
    }

    override fun isFreeAccount(): Boolean {
        return isFreeAccount
    }

    override fun enableHardwareVideo(): Boolean {
        return enableHardwareVideo
    }

    override fun enableMeetingMcu(): Boolean {
        return enableMeetingMcu
    }

    override fun onMeetingStatus(status: Int) {
        // Runs the interface's default handling for ISettingsProxy.
        super<ISettingsProxy>.onMeetingStatus(status)
    }

    override fun onSettingsUpdated() {
        // Fires the handler stored by onSettingsUpdated(lambda).
        settingsUpdated.invoke()
    }

    override fun setVideoDisplayMode(displayMode: Int) {
        // The settings side handles the mode first, then the meeting SDK receives the same value.
        super<ISettingsProxy>.setVideoDisplayMode(displayMode)
        TangSdkApp.setVideoDisplayMode(displayMode)
    }

    override fun dispatchSyncConfigChanged(confSet: String, newConfSet: String, changeSet: String) {
        ConfigService.dispatchSyncConfigChanged(confSet, newConfSet, changeSet)
    }

    override fun getMeetingSettings(): String {
        // A null from the SDK becomes an empty string.
        return TangInterface.getMeetingSettings() ?: ""
    }

    override fun isConferenceCreated(): Boolean {
        return TangInterface.isConferenceCreated
    }

    override fun isSelfMaster(): Boolean {
        return ConfigService.isSelfMaster()
    }

    override fun openSetting(activity: Activity) {
        SettingsApi.launchSetting(activity)
    }
}
