/*
 * Looks up service implementations in ARouter by interface class. It returns null instead of
 * throwing when a lookup finds nothing or fails.
 */
package com.sellelor.common.baselib.router

import com.alibaba.android.arouter.launcher.ARouter
import com.sellelor.common.baselib.router.calendarapp.CalenderAppRouter
import com.sellelor.common.baselib.util.LogBaseUtil

/**
 * Provides router services
 */
object RouterInjector {
    fun getCalenderAppRouter(): CalenderAppRouter? = navigation(CalenderAppRouter::class.java)

    /**
     * Looks up the service implementation through ARouter
     */
    private fun <T> navigation(service: Class<out T>): T? {
        var result: T? = null
        try {
            // A missing service and an exception both return null; only the log line tells them
            // apart.
            result = ARouter.getInstance().navigation(service)
            if (result == null) {
                LogBaseUtil.i("navigation -> $service not found, return null")
            }
        } catch (ex: Exception) {
            LogBaseUtil.e("navigation -> $service error: $ex")
        }
        return result
    }
}
