/*
 * Confirm callback carrying a checked flag; as a fun interface it accepts a lambda.
 */
package com.sellelor.common.popup.interfaces

fun interface OnCheckConfirmListener {
    fun onConfirm(checked: Boolean)
}
