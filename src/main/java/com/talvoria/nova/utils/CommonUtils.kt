package com.talvoria.nova.utils

import android.view.View

object CommonUtils {

    private const val KEY_LAST_CLICK = -0x4c1c2a01

    /**
     * True for a click on the same view within [interval] ms of its last accepted click (a
     * double tap), which the caller then ignores.
     */
    @JvmStatic
    fun isInvalidClick(view: View, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val last = view.getTag(KEY_LAST_CLICK) as? Long
        if (last != null && now - last < interval) {
            return true
        }
        view.setTag(KEY_LAST_CLICK, now)
        return false
    }
}
