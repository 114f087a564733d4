/*
 * Passes clicks to onNoDoubleClick, dropping any that ToolsUtil.isFastDoubleClick reports as too
 * quick.
 */
package com.sellelor.common.utils

import android.view.View

abstract class NoDoubleClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (ToolsUtil.isFastDoubleClick()) {
            return
        } else {
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)
}
