package com.talvoria.nova.ui.componentadapter

/**
 * A row was chosen: its adapter position and item.
 */
fun interface SelectCallback<T> {
    fun onSelect(position: Int, data: T)
}
