/*
 * Shows an arrow tip that points at the toolbar's microphone button, laid over the meeting
 * container. beforeAction lets it through when it is forced or when the user audio status is 0.
 * action brings up the toolbar, records that the voice tip was shown, adds a GNetArrowTip, stores
 * it in activity.arrowTip and returns it. beforeEnd removes a GNetArrowTip result from that
 * container.
 */
package com.cydelix.meeting.ui

import android.content.Context
import android.graphics.Point
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydelix.components.GNetArrowTip
import com.cydelix.meeting.pool.tip.ShowTipAction
import com.cydelix.meeting.view.MeetingToolBar
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

/**
 * 点击麦克风按钮提示
 * 1 检查下是否有音频 已开不显示
 * 2 目前仅支持音频
 * 3 传入 msg 时替换提示文案
 * forceOpen 为 true 时直接显示
 */

internal class OpenVoiceTipAction(private val activity: InMeetingActivity, private val forceOpen: Boolean, private val msg: String?, context: Context, type: Int) : ShowTipAction(context, type) {
    override fun beforeAction(): Boolean {
        return forceOpen
                || activity.meetingControlViewModel.userAudioStatus == 0L
    }

    override fun action(): Any? {
        context?.let {
            if (!activity.isBarShowing) {
                activity.showBar()
            }
            activity.delayHideBar()
            ConfigService.setHasShowVoiceTip()
            activity.arrowTip = GNetArrowTip(it)
            activity.findViewById<ConstraintLayout>(R.id.gnet_meeting_container)
                    .addView(activity.arrowTip as View, activity.arrowTip?.provideLayoutParam())
            val anchor = activity.findViewById<MeetingToolBar>(R.id.meeting_toolBar).getVoiceBtnPosition()
            // A missing microphone button position falls back to (0, 0).
            activity.arrowTip?.updateArrowAnchor(anchor ?: Point(0, 0))
            activity.arrowTip?.setTipText(activity.getString(R.string.gnet_meeting_open_voice_tip))
            // A non-null msg overwrites the default tip text set on the line before.
            msg?.let { text ->
                activity.arrowTip?.setTipText(text)
            }
            return activity.arrowTip
        }
        return null
    }

    override fun beforeEnd(result: Any?) {
        result?.let {
            if (it is GNetArrowTip) {
                activity.findViewById<ConstraintLayout>(R.id.gnet_meeting_container)
                        .removeView(it)
            }
        }
    }
}
