/*
 * Thin wrappers over ContextCompat and Context.getString that Java can call as static methods
 * through @JvmStatic.
 */
package com.sellelor.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resource lookups through the given context's theme.
 */
object ResUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * Null when ContextCompat cannot produce a drawable for the id.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /**
     * An id that does not exist throws Resources.NotFoundException.
     */
    @JvmStatic
    fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)
}
