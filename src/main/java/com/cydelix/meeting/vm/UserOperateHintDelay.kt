/*
 * Suspends the calling coroutine for 3000 ms, three seconds, without blocking its thread.
 */
package com.cydelix.meeting.vm

import kotlinx.coroutines.delay

internal suspend fun userOperateHintDelay() {
    delay(3000)
}
