/*
 * Keeps a single shared toast slot. Each new message cancels the toast still held, then shows its
 * own. A null context or an empty message is ignored.
 */
package com.sellelor.log.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

/**
 * 全局只保留一个toast，新的toast显示时取消之前的
 */
object QsToast {

    private var toast: Toast? = null

    fun show(context: Context?, message: String?) {
        show(context, message, Toast.LENGTH_LONG)
    }

    fun showLastShort(context: Context?, message: String?) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    fun cancel() {
        toast?.cancel()
        toast = null
    }

    private fun show(context: Context?, message: String?, duration: Int) {
        if (context == null || TextUtils.isEmpty(message)) return
        toast?.cancel()
        // Uses the application context, so the held toast keeps no Activity alive.
        toast = Toast.makeText(context.applicationContext, message, duration).apply { show() }
    }
}
