/*
 * Another no-argument function object that does nothing when invoked.
 */
package com.cydelix.meeting.ui

private object CheckCameraEmptyB : () -> Unit {
        override fun invoke() {
            // ignore
        }
    }
