package com.sellelor.common.mvvm.common

import android.content.Context
import android.content.Intent

object ActivityUtils {
    /**
     * Brings the app's task to the front, on its top activity when one is known.
     */
    @JvmStatic
    fun bringToFront(context: Context) {
        val top = ActivityManager.getTopActivity()
        val intent = if (top != null) {
            Intent(context, top.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
