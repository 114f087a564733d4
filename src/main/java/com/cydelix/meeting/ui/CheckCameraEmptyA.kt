/*
 * A no-argument function object whose invocation does nothing at all.
 */
package com.cydelix.meeting.ui

private object CheckCameraEmptyA : () -> Unit {
        override fun invoke() {
            // ignore
        }
    }
