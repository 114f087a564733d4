/*
 * Confirm action for taking the host role back from a user who is live: it passes that user's id
 * to tackBackHost, then calls pauseLive on the shared MeetingService, creating the service on
 * first lookup.
 */
package com.cydelix.user.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager

internal class RecycleHostConfirm(
        private val parent: UserOperationMenuCallback
) : OnConfirmListener {
    override fun onConfirm() {
        // Unlike SwitchHostConfirm, no result is checked here, so pauseLive always follows the
        // call.
        parent.fragment.userViewModel.tackBackHost(parent.user.userId)
        // Create the meeting service on first use
        val serviceMap = ServiceManager.serviceMap
        if (serviceMap[MeetingService::class.java] == null) {
            serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        (serviceMap[MeetingService::class.java] as MeetingService)
                .pauseLive()
    }
}
