package com.sellelor.common.baselib.util

import android.app.Activity
import android.view.WindowInsets

object DeviceUtils {

    /**
     * Whether the activity's window currently shows a navigation bar.
     */
    @JvmStatic
    fun isNavigationBarShow(activity: Activity): Boolean {
        val insets = activity.window.decorView.rootWindowInsets ?: return false
        return insets.isVisible(WindowInsets.Type.navigationBars()) &&
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom > 0
    }

    /**
     * Height of the navigation bar at the bottom of the window, in px.
     */
    @JvmStatic
    fun getBottomNavigationHeight(activity: Activity): Int {
        val insets = activity.window.decorView.rootWindowInsets
        if (insets != null) {
            return insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        }
        val resources = activity.resources
        val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }
}
