/*
 * Pairs an integer type code with a message; only TYPE_STREAM_ADD is defined.
 */
package com.cydelix.data

class ToastType(val type: Int, val msg: String) {

    companion object {
        const val TYPE_STREAM_ADD = 0
    }

}
