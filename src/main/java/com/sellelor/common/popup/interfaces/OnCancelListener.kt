/*
 * Called when a confirm popup's cancel button is clicked; a fun interface, so lambdas fit.
 */
package com.sellelor.common.popup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
