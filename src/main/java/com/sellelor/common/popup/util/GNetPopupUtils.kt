/*
 * Reads the window size in pixels from WindowManager.currentWindowMetrics, available from API
 * level 30. Its bounds cover the whole window, including areas under system bars.
 */
package com.sellelor.common.popup.util

import android.content.Context
import android.view.WindowManager

object GNetPopupUtils {

    /**
     * Width of the window's current bounds, in px.
     */
    @JvmStatic
    fun getWindowWidth(context: Context): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()

    /**
     * Same bounds as getWindowWidth, vertical extent.
     */
    @JvmStatic
    fun getWindowHeight(context: Context): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.height()
}
