/*
 * Sets up the base library once: logging, the Utils library, the shared context holder and
 * LiveEventBus. Repeat calls return at once.
 */
package com.sellelor.common.baselib

import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.Utils
import com.sellelor.common.baselib.util.BaseContextHolder
import com.sellelor.common.baselib.util.LogBaseUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * baselib 库全局初始化
 */
object BaselibManager {

    @Volatile
    private var inited: Boolean = false

    fun init(appContext: Application) {
        if (inited) return

        //log
        LogBaseUtil.apply {
            init(getLogDirPath(appContext))
        }

        Utils.init(appContext) //Utils库初始化
        BaseContextHolder.initContext(appContext)
        initLiveEventBus(appContext)

        // The flag is set only after every step finishes, so an exception partway through leaves
        // it false and the next call runs all steps again.
        inited = true
    }

    private fun initLiveEventBus(context: Context) {
        LiveEventBus
            .config()
            .supportBroadcast(context)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }
}
