/*
 * Confirm action for handing over the host role while the local user is live; pauseLive on the
 * shared MeetingService runs only when switchHost reports success.
 */
package com.cydelix.user.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager

internal class SwitchHostConfirm(
        private val parent: UserOperationMenuCallback
) : OnConfirmListener {
    override fun onConfirm() {
        // A false result leaves the live state untouched, so a failed switch does not pause it.
        if (parent.fragment.userViewModel.switchHost(parent.user)) {
            // Create the meeting service on first use
            val serviceMap = ServiceManager.serviceMap
            if (serviceMap[MeetingService::class.java] == null) {
                serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
            }
            (serviceMap[MeetingService::class.java] as MeetingService)
                    .pauseLive()
        }
    }
}
