package com.sellelor.common.utils.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Status bar styling. "Dark mode" means dark status bar text and icons, "light mode" white ones.
 */
object StatusBarHelper {

    /**
     * Lets the content draw under the status bar and paints the bar with color.
     */
    @JvmStatic
    fun translucent(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic
    fun getStatusbarHeight(context: Context): Int = DisplayHelper.getStatusBarHeight(context)
}
