/*
 * Bottom sheet that asks the user to confirm leaving a meeting and returns the state of a checkbox
 * to an OnClickListener. Config.canEndMeeting decides whether the termination row is shown and,
 * through setViewMargin, how the exit button is spaced. The width is fixed in onCreate from the
 * orientation, and a configuration change dismisses the sheet.
 */
package com.cydelix.meeting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.tangmeeting.R

class ExitMeetingDialog(context: Context, private val config:Config,private val click: OnClickListener) : BottomPopupView(context) {
    /**
     * Also used by ExitLivingDialog, which reads canEndMeeting the same way.
     */
    data class Config(
            var canEndMeeting: Boolean = false
    )
    override fun getImplLayoutId() = R.layout.gnet_dialog_leave_meeting

    override fun onCreate() {
        super.onCreate()
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<LinearLayout>(R.id.gnet_leave_meeting_dialog_content).layoutParams.width = DisplayHelper.getScreenHeight(context)
        } else {
            findViewById<LinearLayout>(R.id.gnet_leave_meeting_dialog_content).layoutParams.width = DisplayHelper.getScreenWidth(context)
        }

        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With the row shown, margins are 25, 25, 23, 0 dp (left, right, top, bottom); with it
        // hidden, 25, 25, 40, 35 dp, giving the lone button more room above and below.
        if (config.canEndMeeting) {
            findViewById<LinearLayout>(R.id.termination_group).visibility = View.VISIBLE
            setViewMargin(findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn),
                    DisplayHelper.dp2px(context,25),
                    DisplayHelper.dp2px(context,25),
                    DisplayHelper.dp2px(context,23),
                    0)

        } else {
            findViewById<LinearLayout>(R.id.termination_group).visibility = View.GONE
            setViewMargin(findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn),
                    DisplayHelper.dp2px(context,25),
                    DisplayHelper.dp2px(context,25),
                    DisplayHelper.dp2px(context,40),
                    DisplayHelper.dp2px(context,35))

        }
        // Tapping anywhere on the row flips the checkbox, so the row works as its label.
        findViewById<LinearLayout>(R.id.termination_group).setOnClickListener {
            findViewById<CheckBox>(R.id.gnet_leave_meeting_dialog_checkbox).isChecked = !findViewById<CheckBox>(R.id.gnet_leave_meeting_dialog_checkbox).isChecked
        }

        findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn).setOnClickListener {
            dismiss()
            click.onExitBtnClicked(findViewById<CheckBox>(R.id.gnet_leave_meeting_dialog_checkbox).isChecked)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if(isShown){
            dismiss()
        }
    }

    /**
     * The arguments run left, right, top, bottom, but setMargins takes left, top, right, bottom,
     * so a caller's third value becomes the top margin. Existing MarginLayoutParams are edited in
     * place; other params are copied into new MarginLayoutParams, and assigning them back makes
     * the view apply the change. A null view returns null.
     */
    private fun setViewMargin(view: View?, left: Int, right: Int, top: Int, bottom: Int): ViewGroup.LayoutParams? {
        if (null == view)
            return null
        val layoutParams = view.layoutParams
        val lp = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else {
            ViewGroup.MarginLayoutParams(layoutParams)
        }
        lp.setMargins(left, top, right, bottom)
        view.layoutParams = lp
        return lp
    }

    interface OnClickListener{
        fun onExitBtnClicked(checked:Boolean)
        fun onCancelBtnClicked()
    }
}
