/*
 * On confirm, leaves the current conference and, once the SDK next reports a meeting status, asks
 * the ready view model for the extra meeting info again.
 */
package com.cydelix.ready.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.TangCallback
import com.cydelix.sdk.TangInterface

internal class DefaultConfirmListener(private val observer: ErrorHandleObserver) : OnConfirmListener {
    override fun onConfirm() {
        // Registered before exitConference so the status change that the exit produces is caught;
        // the listener removes itself on its first callback, whatever status it carries.
        TangInterface.addMeetingStatusListener(object : TangCallback<TangInterface.MeetingStatus> {
            override fun onCallback(resp: BaseResp<TangInterface.MeetingStatus>) {
                TangInterface.removeMeetingStatusListener(this)
                // Nothing is requested when pcode is null; a pcode of "123-456" is sent as
                // "123456", with true when userId is not blank.
                observer.activity.meetingReq.pcode?.let { observer.activity.readyViewModel
                        .requestExtraInfo(!observer.activity.meetingReq.userId.isNullOrBlank(), it.replace("-", "")) }
            }
        })
        TangInterface.exitConference()
    }
}
