/*
 * Copies meeting info to the clipboard and confirms with a toast, putting a link in place of the
 * given text in some meeting modes.
 */
package com.cydelix.meeting.ui

import android.content.Context
import com.sellelor.common.utils.SystemUtils
import com.cydelix.components.QsToast
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

internal class CopyInfoAction(private val holder: MeetingInfoDialogListener) :
    Function1<String, Unit> {
    override fun invoke(info: String) {
        var text = info
        val context: Context = holder.activity
        // The checks run in order and the first match wins: cloud-work-only-live and plain live
        // copy meetingPullLink, cloud work copies meetingAudienceLink, and anything else keeps the
        // passed info.
        if (holder.activity.meetingControlViewModel.isCloudWorkOnlyLive()) {
            text = holder.activity.meetingControlViewModel.meetingPullLink
        } else if (holder.activity.meetingControlViewModel.isCloudWork()) {
            text = holder.activity.meetingControlViewModel.meetingAudienceLink
        } else if (ConfigService.isLive()) {
            text = holder.activity.meetingControlViewModel.meetingPullLink
        }
        SystemUtils.copyText(context, text)
        QsToast.show(holder.activity, holder.activity.getString(R.string.gnet_meeting_conf_info_copied))
    }
}
