/*
 * Opens the more-tools popup from the toolbar, building a ToolMoreDialog whose menu selections go
 * to ToolMenuCallback.
 */
package com.cydelix.meeting.ui

import android.view.View
import com.sellelor.common.popup.GNetPopup
import com.cydelix.meeting.dialog.ToolMoreDialog
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.tangmeeting.R

class MoreToolClick(val activity: InMeetingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {

            // Clicks are ignored while disconnecting or when the toolbar rejects touches.
            if (!meetingControlViewModel.isDisconnecting() && findViewById<MeetingToolBar>(R.id.meeting_toolBar).TOUCH_ENABLE) {
                // A new popup is built only when none exists or the previous one is not showing;
                // isDestroyOnDismiss lets it be rebuilt on each open.
                if (moreToolDialog == null || moreToolDialog?.isShow == false) {
                    toolMoreDialog = ToolMoreDialog(
                        this,
                        meetingControlViewModel.moreToolBarConfig,
                        ToolMenuCallback(this@MoreToolClick)
                    )
                    moreToolDialog =
                        GNetPopup.Builder(this).isDestroyOnDismiss(true).hasStatusBar(false)
                            .hasShadowBg(true).asCustom(toolMoreDialog).show()
                }
            }
        }
    }
}
