/*
 * Drives the roll-call dialog from RollCallData events, keeping it in activity.rollCallDialog so
 * that updates, repeated starts and the stop event all act on one instance. A start event builds
 * and shows a new popup whose buttons call checkIn or denyCheckIn. A stop event dismisses the
 * popup and clears the field.
 */
package com.cydelix.meeting.ui

import androidx.lifecycle.Observer
import com.sellelor.common.popup.GNetPopup
import com.cydelix.meeting.rollcall.RollCallData
import com.cydelix.meeting.rollcall.RollCallDialog
import com.cydelix.tangmeeting.R

internal class RollCallObserver(
    private val activity: InMeetingActivity,
) : Observer<RollCallData> {

    override fun onChanged(rollCallData: RollCallData) {
        // Update events only refresh an existing dialog and never create
        // one.
        if (rollCallData.isUpdate) {
            activity.rollCallDialog?.updateRollCallInfo(rollCallData.rollCallInfo)
        } else {
            val rollCallInfo = rollCallData.rollCallInfo
            if (rollCallInfo.statusOn) {
                // A dialog already showing means a repeated start event; returning keeps a second
                // dialog from stacking over it.
                if (activity.rollCallDialog != null && activity.rollCallDialog!!.isShow) {
                    return
                }
                activity.rollCallDialog = RollCallDialog(activity)

                activity.rollCallDialog?.setConfirmListener { activity.meetingControlViewModel.checkIn() }
                activity.rollCallDialog?.setCancelListener { activity.meetingControlViewModel.denyCheckIn() }

                val format = activity.getString(R.string.gnet_meeting_roll_call_message)
                // The content is formatted with 0 as its argument before any roll-call info is
                // attached.
                activity.rollCallDialog?.setContentText(String.format(format, 0))
                activity.rollCallDialog?.setConfirmText(activity.getString(R.string.gnet_meeting_roll_call_checkin))
                activity.rollCallDialog?.setCancelText(activity.getString(R.string.gnet_meeting_roll_call_deny))

                activity.rollCallDialog?.setRollCallInfo(rollCallInfo)


                // Back press and outside taps are disabled, so the popup closes only through its
                // buttons or a stop event.
                GNetPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(activity.rollCallDialog!!)
                    .show()
            } else {
                activity.rollCallDialog?.dismiss()
                // Clearing the field lets the next start event build a fresh dialog, and update
                // events do nothing until then.
                activity.rollCallDialog = null
            }
        }

    }
}
