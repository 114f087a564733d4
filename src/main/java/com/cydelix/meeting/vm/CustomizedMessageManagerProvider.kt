/*
 * Returns a new CustomizedMessageManager on each call; nothing is cached or registered.
 */
package com.cydelix.meeting.vm

import com.cydelix.message.CustomizedMessageManager

internal object CustomizedMessageManagerProvider : () -> CustomizedMessageManager {

    override fun invoke(): CustomizedMessageManager {
        return CustomizedMessageManager()
    }
}
