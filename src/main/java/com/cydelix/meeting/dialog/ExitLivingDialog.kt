/*
 * Bottom sheet that confirms leaving a meeting while live streaming may be on. It picks its
 * message from the live flags and the host role, and reports the checkbox state through
 * ExitMeetingDialog's listener. The width is set once in onCreate, and any configuration change
 * dismisses the sheet instead of resizing it.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class ExitLivingDialog(context: Context, private val config: ExitMeetingDialog.Config, private val click: ExitMeetingDialog.OnClickListener,private val isLiveEnable:Boolean,private val isLocalLiveEnable:Boolean) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.gnet_dialog_leave_living

    override fun onCreate() {
        super.onCreate()
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape takes the width from getScreenHeight and portrait from getScreenWidth.
            findViewById<LinearLayout>(R.id.gnet_leave_meeting_dialog_content).layoutParams.width = DisplayHelper.getScreenHeight(context)
        } else {
            findViewById<LinearLayout>(R.id.gnet_leave_meeting_dialog_content).layoutParams.width = DisplayHelper.getScreenWidth(context)
        }

        // There are four messages: live off gives msg; live on gives msg1 for a non-host, msg3 for
        // a host with local live, and msg2 for any other host. isLocalLiveEnable matters only for
        // a host.
        if(isLiveEnable){
            if(!ConfigService.isHost()){
                findViewById<TextView>(R.id.gnet_voice_choice_title).text = context.getString(R.string.gnet_leave_meeting_confirm_msg1)
            }else if(isLocalLiveEnable){
                findViewById<TextView>(R.id.gnet_voice_choice_title).text = context.getString(R.string.gnet_leave_meeting_confirm_msg3)
            }else{
                findViewById<TextView>(R.id.gnet_voice_choice_title).text = context.getString(R.string.gnet_leave_meeting_confirm_msg2)
            }
        }else{
            findViewById<TextView>(R.id.gnet_voice_choice_title).text = context.getString(R.string.gnet_leave_meeting_confirm_msg)
        }

        if (config.canEndMeeting)
            findViewById<LinearLayout>(R.id.termination_group).visibility = View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.termination_group).visibility = View.GONE
        findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn).setOnClickListener {
            // Passes the checkbox state to the listener, then dismisses.
            click.onExitBtnClicked(findViewById<CheckBox>(R.id.gnet_leave_meeting_dialog_checkbox).isChecked)
            dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Width and text are set only in onCreate, so a rotation closes the sheet rather than
        // leaving a stale width.
        if(isShown){
            dismiss()
        }
    }
}
