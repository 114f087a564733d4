/*
 * Confirm callback of ConfirmPopupView; setConfirmListener builds one from a lambda.
 */
package com.sellelor.common.popup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
