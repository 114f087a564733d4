package com.talvoria.app.shared.dao.platform

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import org.koin.mp.KoinPlatformTools

/**
 * 调试日志：仅在可调试（debuggable）的应用中输出
 */
object NGLog {

    /**
     * True when the app running Koin is debuggable. Before Koin starts there is no context, and
     * nothing is logged.
     */
    fun isDebug(): Boolean {
        val context = KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<Context>() ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun debug(tag: String, message: String) {
        if (isDebug()) {
            Log.d(tag, message)
        }
    }
}
