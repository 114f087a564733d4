/*
 * Keeps one process-wide registry of optional feature proxies (contacts, feedback, customer
 * service, market, setting) and implements each module interface, so their init and enable helpers
 * act on these fields. Each accessor returns its proxy and logs a warning first when the matching
 * init has not run, so callers must handle null. A proxy stays set until it is replaced, and
 * logout clears only the contacts proxy.
 */
package com.cydelix.modules

import com.sellelor.common.utils.LogUtil
import com.cydelix.modules.contacts.ContactsModule
import com.cydelix.modules.contacts.IContactsProxy
import com.cydelix.modules.customerservice.CustomerServiceModule
import com.cydelix.modules.customerservice.ICustomerServiceProxy
import com.cydelix.modules.feedback.FeedbackModule
import com.cydelix.modules.feedback.IFeedbackProxy
import com.cydelix.modules.market.IMarketProxy
import com.cydelix.modules.market.MarketModule
import com.cydelix.modules.setting.ISettingProxy
import com.cydelix.modules.setting.SettingModule

object Modules : ContactsModule, FeedbackModule,
    CustomerServiceModule, MarketModule, SettingModule {
    private const val TAG = "ModulesManager"
    /**
     * The star projection means this registry does not fix the contact type T, so it can read
     * invitees but cannot pass T values in without a cast.
     */
    override var contactsProxy: IContactsProxy<*>? = null
    override var feedbackProxy: IFeedbackProxy? = null
    override var customerServiceProxy: ICustomerServiceProxy? = null
    override var marketProxy: IMarketProxy? = null
    override var settingProxy: ISettingProxy? = null

    fun contacts(): IContactsProxy<*>? {
        if (contactsProxy == null) LogUtil.w(TAG, "请先登录成功后初始化：TangSdkApp.getModules().initContacts()")
        return contactsProxy
    }

    fun feedback(): IFeedbackProxy? {
        if (feedbackProxy == null) LogUtil.w(TAG, "请先初始化：TangSdkApp.getModules().initFeedback()")
        return feedbackProxy
    }

    fun customerService(): ICustomerServiceProxy? {
        if (customerServiceProxy == null) LogUtil.w(
            TAG,
            "请先初始化：TangSdkApp.getModules().initCustomerService()"
        )
        return customerServiceProxy
    }

    fun marketing(): IMarketProxy? {
        if (marketProxy == null) LogUtil.w(TAG, "请先登录成功后初始化：TangSdkApp.getModules().initMarket()")
        return marketProxy
    }

    fun setting(): ISettingProxy? {
        if (settingProxy == null) LogUtil.w(TAG, "请先初始化：TangSdkApp.getModules().initSetting()")
        return settingProxy
    }

    /**
     * The proxy's own logout runs before its field is cleared. After that, contacts() returns null
     * and logs until initContacts runs again. If no proxy was set, only the warning is logged.
     */
    fun logout() {
        val contactsProxy = contacts()
        contactsProxy?.logout()
        this.contactsProxy = null
    }
}
