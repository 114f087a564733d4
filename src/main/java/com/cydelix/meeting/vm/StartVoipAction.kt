package com.cydelix.meeting.vm

/**
 * Calling this has no effect. It fits anywhere a () -> Unit is required.
 */
object StartVoipAction:()->Unit{
    override fun invoke() {
        // Nothing to do here.
    }
}
