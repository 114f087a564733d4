/*
 * Holds the Application passed to initContext, which must run before getContext, and a Handler
 * tied to the looper of the thread that first uses this object.
 */
package com.sellelor.common.baselib.util

import android.app.Application
import android.content.Context
import android.os.Handler
import kotlin.jvm.JvmStatic

object BaseContextHolder {
    private lateinit var context: Application
    private val handler = Handler()

    fun initContext(application: Application) {
        context = application
    }

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getHandler() : Handler = handler
}
