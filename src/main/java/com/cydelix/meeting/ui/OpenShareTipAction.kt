/*
 * Shows an arrow tip that points at the toolbar's share button, laid over the meeting container.
 * beforeAction decides whether the tip may appear. action brings up the toolbar, records that the
 * share tip was shown, builds a GNetArrowTip, stores it in activity.arrowTip and returns it.
 * beforeEnd removes a GNetArrowTip result from that same container.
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
 * 点击共享按钮提示
 * 1 检查是否自己为主讲人 不是则不显示
 * 2 检查当前是否数据模式 不是则不显示
 * 3 检查是否可共享桌面 不可则不显示
 * 4 当前已有共享时不显示
 * forceOpen 为 true 时直接显示
 */
internal class OpenShareTipAction(private val activity: InMeetingActivity, private val forceOpen: Boolean, context: Context, type: Int) : ShowTipAction(context, type) {
    override fun beforeAction(): Boolean {
        // forceOpen skips every other check. A null current mode counts as not data mode, and a
        // null answer from containsShare counts as no share in progress.
        return forceOpen ||
                (ConfigService.isSelfMainSpeaker()
                        && ConfigService.currentMode?.isDataMode() == true
                        && ConfigService.canShareDesktop()
                        && activity.poolViewModel.containsShare() != true)
    }

    override fun action(): Any? {
        context?.let {
            if (!activity.isBarShowing) {
                activity.showBar()
            }
            activity.delayHideBar()
            ConfigService.setHasShowShareTip()
            activity.arrowTip = GNetArrowTip(it)
            activity.findViewById<ConstraintLayout>(R.id.gnet_meeting_container)
                    .addView(activity.arrowTip as View, activity.arrowTip?.provideLayoutParam())
            val anchor = activity.findViewById<MeetingToolBar>(R.id.meeting_toolBar).getShareBtnPosition()
            // If the toolbar gives no share button position, the arrow points at (0, 0).
            activity.arrowTip?.updateArrowAnchor(anchor ?: Point(0, 0))
            activity.arrowTip?.setTipText(activity.getString(R.string.gnet_meeting_open_share_tip))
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
