/*
 * Toggles the user's own video from the toolbar. Turning it off stops sharing and sets
 * isVideoClose, and turning it on goes through a camera check with VideoStartAction. Both
 * directions require permission to control self video; without it, a toast is shown.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.cydelix.components.QsToast
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class VideoToggleClick(val activity: InMeetingActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // delayHideBar runs on every click, even when the gates below reject it.
        activity.delayHideBar()
        if (!activity.meetingControlViewModel.isDisconnecting() && activity.findViewById<MeetingToolBar>(
                R.id.meeting_toolBar
            ).TOUCH_ENABLE
        ) {
            if (activity.meetingControlViewModel.userVideoStatus) {
                if (activity.meetingControlViewModel.canControlSelfVideo()) {
                    activity.meetingControlViewModel.stopVideoShare()
                    activity.meetingControlViewModel.isVideoClose = true
                } else {
                    activity.showToast(R.string.gnet_video_control_disabled)

                }
            } else {
                // When the meeting is at its video maximum, only the main speaker may still start
                // video.
                if (ConfigService.isMeetingMax() && !ConfigService.isSelfMainSpeaker())
                    QsToast.show(activity, activity.getString(R.string.gnet_video_conf_max))
                else {
                    if (activity.meetingControlViewModel.canControlSelfVideo()) {
                        activity.checkCamera(VideoStartAction(this))
                    } else {
                        activity.showToast(R.string.gnet_video_control_disabled)
                    }
                }

            }
        }
    }

}
