/*
 * Stores the customer-service proxy. The feature counts as enabled only when a proxy is set and
 * the default locale string contains zh_CN.
 */
package com.cydelix.modules.customerservice

import com.cydelix.modules.Modules

import java.util.Locale

interface CustomerServiceModule {
    var customerServiceProxy: ICustomerServiceProxy?
    fun isCustomerServiceInited(): Boolean {
        return customerServiceProxy != null
    }

    //中文环境 && 初始化成功
    fun customerServiceEnable(): Boolean {
        // This checks the Modules singleton, not the receiver, so any other implementer reports
        // Modules' state.
        return Modules.isCustomerServiceInited() && Locale.getDefault().toString()
            .contains("zh_CN")
    }

    fun initCustomerService(customerService: ICustomerServiceProxy) {
        customerServiceProxy = customerService
    }
}
