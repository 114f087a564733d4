package com.cydelix.meeting.waiting.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.sellelor.common.popup.core.BottomPopupView
import com.sellelor.common.utils.helper.DisplayHelper
import com.cydelix.tangmeeting.R

/**
 * Bottom sheet for leaving the waiting room; the caller is notified through OnClickListener after
 * the sheet closes.
 */
class ExitDialog(context: Context, private val click: OnClickListener) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.gnet_dialog_leave_waiting_room

    override fun onCreate() {
        super.onCreate()

        // Landscape sets the content width from the screen height and portrait from the screen
        // width.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<LinearLayout>(R.id.gnet_leave_waiting_room_dialog_content).run {
                layoutParams.width = DisplayHelper.getScreenHeight(context)
            }
        } else {
            findViewById<LinearLayout>(R.id.gnet_leave_waiting_room_dialog_content).run {
                layoutParams.width = DisplayHelper.getScreenWidth(context)
            }
        }
        // The argument order here is left, right, top, bottom, giving 25dp left, 25dp right, 40dp
        // top and 35dp bottom.
        setViewMargin(
            findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn),
            DisplayHelper.dp2px(context, 25),
            DisplayHelper.dp2px(context, 25),
            DisplayHelper.dp2px(context, 40),
            DisplayHelper.dp2px(context, 35)
        )

        findViewById<TextView>(R.id.gnet_leave_meeting_dialog_left_btn).setOnClickListener {
            // Dismiss first, so the listener runs only after the sheet has started closing.
            dismiss()
            click.onExitBtnClicked()
        }

    }



    interface OnClickListener {
        fun onExitBtnClicked()
    }

    private fun setViewMargin(
        view: View?,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ): ViewGroup.LayoutParams? {
        if (view == null) return null
        val lp = view.layoutParams
        // Wrap plain LayoutParams so margins can be set; the copy keeps width and height.
        val mlp =
            if (lp is ViewGroup.MarginLayoutParams) lp else ViewGroup.MarginLayoutParams(lp)
        // setMargins takes (left, top, right, bottom), unlike this method's parameter order.
        mlp.setMargins(left, top, right, bottom)
        view.layoutParams = mlp
        return mlp
    }



    data class Config(var canEndMeeting: Boolean = false)

    /**
     * Any configuration change closes a visible sheet rather than re-laying it out.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (isShown) {
            dismiss()
        }
    }
}
