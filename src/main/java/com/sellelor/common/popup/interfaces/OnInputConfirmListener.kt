/*
 * Confirm callback receiving a String; as a fun interface it accepts a lambda.
 */
package com.sellelor.common.popup.interfaces

fun interface OnInputConfirmListener {
    fun onConfirm(text: String)
}
