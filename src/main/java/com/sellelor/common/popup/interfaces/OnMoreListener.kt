package com.sellelor.common.popup.interfaces

/**
 * The third ("more") button of a confirm popup.
 */
fun interface OnMoreListener {
    fun onMore()
}
