/*
 * Routes a Boolean result to one of two optional callbacks: success on true, fail on false.
 */
package com.cydelix.meeting.ui

private class CheckCameraCallback(
    private val success: (() -> Unit)?,
    private val fail: (() -> Unit)?,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            success?.invoke()
        } else {
            fail?.invoke()
        }
    }
}
