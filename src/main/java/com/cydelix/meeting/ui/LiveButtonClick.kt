/*
 * Handles the live button. With local live enabled, it shows the pause dialog. Otherwise it
 * branches on the view model's live status: it either starts live or, when another user holds the
 * live, asks to replace them through LiveReplaceDialogListener.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.utils.LogUtil
import com.cydelix.tangmeeting.R

class LiveButtonClick(val activity: InMeetingActivity) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        LogUtil.i("InMeeting", "live button click, isLiveLocalEnable: ${activity.isLiveLocalEnable}")
        if (activity.isLiveLocalEnable) {
            activity.showPauseLiveDialog()
        } else {
            val liveStatus = activity.meetingControlViewModel.getLiveStatus()
            LogUtil.i("InMeeting", "live button click, live status: $liveStatus")
            // Statuses 0, 4 and 5 start live, and 1 and 6 lead to the replace prompt; any other
            // value does nothing.
            when (liveStatus) {
                0L, 4L, 5L -> {
                    activity.startLive()
                }
                1L, 6L -> {
                    // When self is already the live user, the click does nothing.
                    if (!activity.meetingControlViewModel.isSelfLive()) {
                        val liveUser = activity.meetingControlViewModel.getLiveUser()
                        // A null or empty user name falls back to the generic tip3 text instead of
                        // the name-formatted tip.
                        GNetPopup.Builder(activity)
                            .asConfirm(
                                if (liveUser.userName == null || liveUser.userName == "")
                                    activity.getString(R.string.gnet_live_replace_tip3)
                                else
                                    activity.getString(
                                        R.string.gnet_live_replace_tip,
                                        liveUser.userName
                                    ),
                                activity.getString(R.string.gnet_live_replace_tip1),
                                LiveReplaceDialogListener(this)
                            ).show()
                    }
                }
            }
        }
    }
}
