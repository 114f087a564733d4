/*
 * Top-level form of Context.dp2px for callers holding a context.
 */
package com.sellelor.interaction.util

import android.content.Context

fun dp2px(context: Context, dp: Int): Int {
    return context.dp2px(dp)
}
