/*
 * Handles the confirm button of the rejoin prompt: it waits for the next meeting status callback
 * to request extra info again, and meanwhile ends or exits the current conference as
 * isEndMeetingParam says.
 */
package com.cydelix.ready.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.TangCallback
import com.cydelix.sdk.TangInterface

internal class RejoinConfirmListener(private val observer: ErrorHandleObserver,
                            private val isEndMeetingParam: Boolean) : OnConfirmListener {
    override fun onConfirm() {
        TangInterface.addMeetingStatusListener(object : TangCallback<TangInterface.MeetingStatus> {
            override fun onCallback(resp: BaseResp<TangInterface.MeetingStatus>) {
                // Fires on any status; a null pcode skips the request, and "12-34" is sent as
                // "1234". Unlike DefaultConfirmListener, the listener unregisters itself only
                // after the request.
                observer.activity.meetingReq.pcode?.let { observer.activity.readyViewModel.requestExtraInfo(
                        !observer.activity.meetingReq.userId.isNullOrBlank(),
                        it.replace("-", "")) }
                TangInterface.removeMeetingStatusListener(this)
            }
        })
        if (isEndMeetingParam) {
            TangInterface.endConference()
        } else {
            TangInterface.exitConference()
        }
    }
}
