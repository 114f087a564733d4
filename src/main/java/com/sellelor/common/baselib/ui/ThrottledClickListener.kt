package com.sellelor.common.baselib.ui

import android.view.View

/**
 * 防重复点击的 OnClickListener
 * @param intervalInMillis 点击间隔，默认 800ms
 * @param action 原始点击事件
 */
class ThrottledClickListener(
    private val intervalInMillis: Long = 800,
    private val action: (v: View) -> Unit
) : View.OnClickListener {
    private var lastClickedTimeInMillis: Long = 0

    override fun onClick(v: View) {
        // The start value of 0 lets the first click through. The time is stored after the action
        // returns, so with 800 ms a click 500 ms after an accepted one is dropped.
        if (System.currentTimeMillis() - lastClickedTimeInMillis >= intervalInMillis) {
            action(v)
            lastClickedTimeInMillis = System.currentTimeMillis()
        }
    }
}
