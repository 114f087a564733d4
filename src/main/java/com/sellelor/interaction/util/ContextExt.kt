/*
 * Converts dp to pixels rounding to nearest: 3 dp at density 1.5 gives 5.
 */
package com.sellelor.interaction.util

import android.content.Context

fun Context.dp2px(dp: Int): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}
