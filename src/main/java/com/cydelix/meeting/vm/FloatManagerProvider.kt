/*
 * Hands out a new FloatManager per call, with no caching.
 */
package com.cydelix.meeting.vm

import com.cydelix.components.FloatManager

internal object FloatManagerProvider : () -> FloatManager {
    override fun invoke(): FloatManager {
        return FloatManager()
    }
}
