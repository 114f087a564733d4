/*
 * Wraps a status callback as a function object, passing each status through unchanged.
 */
package com.cydelix.meeting.vm

class PreViewStartCallback(private val callBack: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(status: Int) {
        callBack.invoke(status)
    }
}
