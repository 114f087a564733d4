/*
 * Handles the minimize tap. The tap is ignored while disconnecting or while the meeting toolbar's
 * TOUCH_ENABLE is false. With floating-window permission the activity minimizes straight away.
 * Without it, a confirm popup explains the permission, and only its confirm button requests it.
 * Minimizing is not retried here after permission is granted.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.sellelor.common.popup.GNetPopup
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.tangmeeting.R

internal class MinimizeClickListener(private val activity: InMeetingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.meetingControlViewModel.isDisconnecting()) {
            return
        }
        val touchEnable =
            activity.findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE
        if (touchEnable) {
            if (activity.meetingControlViewModel.checkFloatWindowPermission(activity)) {
                activity.minimize()
            } else {
                // The title is empty and the cancel listener is null, so the close button just
                // dismisses the popup. The popup is shown only if asConfirm returns one.
                GNetPopup.Builder(activity).hasStatusBar(false).hasShadowBg(true)
                    .asConfirm("",
                        activity.getString(R.string.gnet_system_alert_permission),
                        activity.getString(R.string.gnet_system_alert_permission_close),
                        activity.getString(R.string.gnet_system_alert_permission_open),
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                activity.meetingControlViewModel.requestPermission(activity)
                            }

                        },
                        null,
                        false
                    )?.show()
            }
        }
    }
}
