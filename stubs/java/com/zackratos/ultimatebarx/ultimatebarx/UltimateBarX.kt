// Stand-in for UltimateBarX (com.zackratos.ultimatebarx; not served): status and navigation bar
// colour, icon shade and fit-window, set in a block and applied to the window at once.
package com.zackratos.ultimatebarx.ultimatebarx

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

class BarConfig internal constructor() {
    /** Whether the content is laid out below the bar (false = drawn behind it). */
    var fitWindow: Boolean = true
    internal var barColor: Int = Color.BLACK
    internal var lightIcons: Boolean = false

    fun fitWindow(fit: Boolean): BarConfig = apply { fitWindow = fit }

    /** A clear bar. */
    fun transparent(): BarConfig = apply { barColor = Color.TRANSPARENT }

    /** A half-dark bar over the content. */
    fun translucent(): BarConfig = apply { barColor = 0x40000000 }

    fun setColor(color: Int): BarConfig = apply { barColor = color }

    /** light = dark icons for a light bar. */
    fun light(light: Boolean): BarConfig = apply { lightIcons = light }

    fun setLight(light: Boolean): BarConfig = light(light)
}

fun Activity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.statusBarColor = config.barColor
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = config.lightIcons
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
}

fun Fragment.statusBar(block: BarConfig.() -> Unit) {
    requireActivity().statusBar(block)
}

fun Activity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.navigationBarColor = config.barColor
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightNavigationBars = config.lightIcons
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
}
