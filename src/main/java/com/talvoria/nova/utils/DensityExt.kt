/*
 * Converts dp to whole pixels with the screen's density, truncating, as a plain function and as a
 * Context extension.
 */
@file:JvmName("DensityExtKt")

package com.talvoria.nova.utils

import android.content.Context
import android.util.TypedValue

/**
 * dp to whole pixels on this screen.
 */
fun dp2px(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/**
 * Its own JVM name, because both functions compile to the same static signature.
 */
@JvmName("dp2pxOf")
fun Context.dp2px(dp: Float): Int = dp2px(this, dp)
