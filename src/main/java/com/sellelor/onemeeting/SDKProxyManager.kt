/*
 * Keeps one optional proxy per feature area, plus the app context and the current login. Each bind
 * method first registers its proxy with the SDK (through the lazily fetched module registry, or
 * directly with TangSdkApp for interaction), then stores it and returns this object so binds can
 * be chained. Call init before login, because login hands the stored context to the bound
 * contacts, settings and market proxies. Logout clears the login and logs out contacts only.
 */
package com.sellelor.onemeeting

import android.content.Context

import com.sellelor.onemeeting.proxy.ContactsProxy
import com.sellelor.onemeeting.proxy.FeedbackProxy
import com.sellelor.onemeeting.proxy.InteractionProxy
import com.sellelor.onemeeting.proxy.KefuProxy
import com.sellelor.onemeeting.proxy.MarketProxy
import com.sellelor.onemeeting.proxy.SettingsProxy
import com.sellelor.settings.SettingsApi
import com.cydelix.TangSdkApp
import com.cydelix.modules.Modules
import com.sellelor.common.baselib.util.LogUtil
import com.sellelor.skin.SkinManager

object SDKProxyManager {
    const val TAG = "SDKProxyManager"

    var contactsProxy: ContactsProxy? = null

    var settingsProxy: SettingsProxy? = null

    var marketProxy: MarketProxy? = null

    var kefuProxy: KefuProxy? = null

    var interactionProxy: InteractionProxy? = null

    var feedbackProxy: FeedbackProxy? = null

    /**
     * Login reads this only when a contacts, settings or market proxy is bound; if init was never
     * called, that read throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    var loginInfo: LoginInfo? = null
        private set


    fun init(context: Context): SDKProxyManager {
        this.appContext = context
        return this
    }

    fun bindContactsProxy(contactsProxy: ContactsProxy): SDKProxyManager {
        // The proxy goes to the SDK module before it is stored, so a throwing registration leaves
        // the field unchanged.
        modules.initContacts(contactsProxy)
        this.contactsProxy = contactsProxy
        return this
    }

    fun bindFeedbackProxy(feedbackProxy: FeedbackProxy): SDKProxyManager {
        modules.initFeedback(feedbackProxy)
        this.feedbackProxy = feedbackProxy
        return this
    }

    fun bindInteractionProxy(interactionProxy: InteractionProxy): SDKProxyManager {
        TangSdkApp.initInteraction(interactionProxy)
        this.interactionProxy = interactionProxy
        return this
    }

    fun bindKefuProxy(kefuProxy: KefuProxy): SDKProxyManager {
        modules.initCustomerService(kefuProxy)
        this.kefuProxy = kefuProxy
        return this
    }

    fun bindMarketProxy(marketProxy: MarketProxy): SDKProxyManager {
        modules.initMarket(marketProxy)
        this.marketProxy = marketProxy
        return this
    }

    fun bindSettingsProxy(settingsProxy: SettingsProxy): SDKProxyManager {
        modules.initSetting(settingsProxy)
        this.settingsProxy = settingsProxy
        return this
    }

    /**
     * TangSdkApp.getModules() runs once, on the first bind that needs it, and the result is reused
     * afterwards.
     */
    private val modules: Modules by lazy {
        TangSdkApp.getModules()
    }


    fun login(loginInfo: LoginInfo) {
        this.loginInfo = loginInfo
        contactsProxy?.initAfterLogin(appContext)
        settingsProxy?.let {
            SettingsApi.init(appContext, it) { success, appConfig ->
                LogUtil.i(TAG, "SettingsApi init complete, success: $success, configData: $appConfig")
                //设置主题
                if (success && "1" == appConfig?.common?.theme?.v) {
                    SkinManager.loadSkin("night.skin")
                } else {
                    SkinManager.reset()
                }

            }
        }
        // The field was assigned above, so this block always runs; toLong throws
        // NumberFormatException for a non-numeric userId, and a null meetingServer is passed as
        // "".
        this.loginInfo?.let {
            marketProxy?.init(appContext, it.userId.toLong(), it.roomBuyUrl, it.meetingServer ?: "")
        }
    }

    fun logout() {
        // Settings, market and skin state set during login are left untouched here.
        loginInfo = null
        contactsProxy?.logout()
    }

    class LoginInfo(
        val userId: String,
        val siteId: String,
        val sessionId: String
    ) {
        /**
         * These optional values are assigned after construction, so login sees whatever was set
         * before it was called.
         */
        var meetingServer: String? = null
        var accountserver: String? = null
        var settingsServer: String? = null
        var isFreeCount = true
        var roomBuyUrl: String? = null
    }
}
