/*
 * Each function scales by the display density, or by scaledDensity for sp, and adds 0.5 before
 * truncating to Int.
 */
package com.sellelor.common.utils

import android.content.Context

/**
 * dp/sp/px conversions with the context's display metrics, rounded to the nearest pixel.
 */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Example: 10 dp at density 2.625 gives 26.25, plus 0.5 is 26.75, which truncates to 26.
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font size setting.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
