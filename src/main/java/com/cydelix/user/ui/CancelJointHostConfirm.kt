/*
 * Confirm action for cancelling the joint-host role of a user who is live: it asks the view model
 * to cancel the role, then calls pauseLive on the shared MeetingService.
 */
package com.cydelix.user.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.service.MeetingService
import com.cydelix.service.ServiceManager

internal class CancelJointHostConfirm(
        private val parent: UserOperationMenuCallback
) : OnConfirmListener {
    override fun onConfirm() {
        parent.fragment.userViewModel.cancelJointHost(parent.user)
        // Create the meeting service on first use
        val serviceMap = ServiceManager.serviceMap
        if (serviceMap[MeetingService::class.java] == null) {
            // Reflective creation needs a public no-arg constructor; otherwise newInstance throws
            // and pauseLive is never reached.
            serviceMap[MeetingService::class.java] = MeetingService::class.java.newInstance()
        }
        (serviceMap[MeetingService::class.java] as MeetingService)
                .pauseLive()
    }
}
