/*
 * Holds an optional market proxy. The market is enabled only if Modules reports it set up and the
 * SDK config lists at least one market type; a null or empty list turns it off.
 */
package com.cydelix.modules.market

import com.cydelix.TangSdkApp
import com.cydelix.modules.Modules

interface MarketModule {

    var marketProxy: IMarketProxy?

    fun initMarket(marketProxy: IMarketProxy) {
        this.marketProxy = marketProxy
    }

    fun isMarketInited() = marketProxy != null

    fun marketEnable(): Boolean {
        return Modules.isMarketInited() && !TangSdkApp.qsConfig.marketTypes.isNullOrEmpty()
    }
}
