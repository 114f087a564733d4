package com.sellelor.common.utils.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Screen sizes and dp conversions.
 */
object DisplayHelper {
    /**
     * Density of the system display metrics, for conversions that have no context.
     */
    @JvmField
    var sDensity: Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun getDensity(context: Context): Float = getDisplayMetrics(context).density

    /**
     * Width of the current orientation's usable display area, in px.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    /**
     * Full display size including the system bars: [width, height] in px.
     */
    @JvmStatic
    fun getRealScreenSize(context: Context): IntArray {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = windowManager.maximumWindowMetrics.bounds
        return intArrayOf(bounds.width(), bounds.height())
    }

    @JvmStatic
    fun dpToPx(dpValue: Int): Int = (dpValue * sDensity + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(pxValue: Float): Int = (pxValue / sDensity + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (getDensity(context) * dp + 0.5f).toInt()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = getDimenByName(context, "status_bar_height")

    /**
     * Height of the navigation bar, 0 when the device has none.
     */
    @JvmStatic
    fun getNavMenuHeight(context: Context): Int {
        val real = getRealScreenSize(context)
        val metrics = getDisplayMetrics(context)
        val hasNavBar = real[1] > metrics.heightPixels || real[0] > metrics.widthPixels
        return if (hasNavBar) getDimenByName(context, "navigation_bar_height") else 0
    }

    private fun getDimenByName(context: Context, name: String): Int {
        val resId = context.resources.getIdentifier(name, "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
