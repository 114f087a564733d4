package com.cydelix.components

import android.content.Context
import android.widget.Toast
import com.sellelor.common.widget.GnetToast

/**
 * Meeting toasts, drawn by GnetToast.
 */
object QsToast {

    /**
     * Queued behind the toast before it, at least 1.5 s apart.
     */
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        GnetToast.show(context, msg)
    }

    /**
     * Replaces whatever toast is showing and shows this one at once, short.
     */
    @JvmStatic
    fun showLastShort(context: Context?, msg: String?) {
        GnetToast.create(context, msg, duration = Toast.LENGTH_SHORT)?.show()
    }

    @JvmStatic
    fun cancel() {
        GnetToast.cancel()
    }
}
