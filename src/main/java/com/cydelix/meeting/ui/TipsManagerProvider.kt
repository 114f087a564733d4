/*
 * Factory object that returns a new TipsManager on every invoke.
 */
package com.cydelix.meeting.ui

import com.cydelix.meeting.pool.tip.TipsManager


internal object TipsManagerProvider : () -> TipsManager {
    override fun invoke(): TipsManager {
        return TipsManager()
    }
}
