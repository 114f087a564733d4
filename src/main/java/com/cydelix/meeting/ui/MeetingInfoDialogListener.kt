/*
 * Handles the two buttons of the meeting info dialog inside the meeting screen. Copying the full
 * meeting info goes to the control view model along with a CopyInfoAction built on this listener.
 * Copying the link puts a link on the clipboard and confirms it with a toast.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.utils.SystemUtils
import com.cydelix.components.QsToast
import com.cydelix.meeting.dialog.MeetingInfoDialog
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

internal class MeetingInfoDialogListener(val activity: InMeetingActivity) : MeetingInfoDialog.OnClickListener {

    override fun onCopyInfoClicked() {
        activity.meetingControlViewModel.getMeetingInfo(CopyInfoAction(this))
    }

    override fun onCopyLinkClicked() {
        SystemUtils.copyText(
                activity, if (activity.meetingControlViewModel.isCloudWork()) {
            activity.meetingControlViewModel.meetingGuestLink
        } else if (ConfigService.isLive()) {
            activity.meetingControlViewModel.meetingInviteLink
        } else {
            activity.meetingControlViewModel.meetingInviteLink
        }
        )
        QsToast.show(activity, activity.getString(R.string.gnet_meeting_conf_info_copied))
    }
}
