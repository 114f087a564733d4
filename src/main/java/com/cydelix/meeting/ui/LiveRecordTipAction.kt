/*
 * Shows an arrow tip by the record status indicator during an enabled live meeting. beforeAction
 * gates it. action attaches a GNetArrowTip to the meeting container, stores it in
 * activity.liveRecordTip, records currentMeetingId under liveRecordTag and returns the tip.
 * beforeEnd removes whatever tip it gets back.
 */
package com.cydelix.meeting.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sellelor.common.utils.store.DataStore
import com.cydelix.components.GNetArrowTip
import com.cydelix.meeting.pool.tip.ShowTipAction
import com.cydelix.meeting.view.RecordStatusView
import com.cydelix.service.ConfigService
import com.cydelix.tangmeeting.R

class LiveRecordTipAction(
    private val activity: InMeetingActivity, private val liveRecordTag: String,
    private val currentMeetingId: String, context: Context, type: Int
) : ShowTipAction(context, type) {
    override fun beforeAction(): Boolean {
        return activity.isLiveEnable && ConfigService.isLive()
    }

    override fun action(): Any? {
        val isShowing = activity.findViewById<RecordStatusView>(R.id.gnet_meeting_record_status).visibility == View.VISIBLE
        // No tip is shown when the record status view is hidden or no context is available;
        // returning null makes beforeEnd a no-op.
        if (!isShowing || context == null) {
            return null
        }
        DataStore.put(liveRecordTag, currentMeetingId)
        activity.liveRecordTip = GNetArrowTip(context)
        activity.liveRecordTip?.type = 4
        activity.liveRecordTip?.setTipGravity(Gravity.BOTTOM)
        activity.findViewById<ConstraintLayout>(R.id.gnet_meeting_container).addView(
            activity.liveRecordTip,
            activity.liveRecordTip?.provideRecordParam()
        )
        // If the record view reports no position, the tip stays attached without an anchor or
        // text.
        activity.findViewById<RecordStatusView>(R.id.gnet_meeting_record_status)
            .getRecordPosition()?.let {
                activity.liveRecordTip?.updateArrowAnchor(it)
                activity.liveRecordTip?.setTipText(activity.getString(R.string.gnet_live_record_tip))
            }
        return activity.liveRecordTip
    }

    override fun beforeEnd(result: Any?) {
        if (result != null && result is GNetArrowTip) {
            activity.findViewById<ConstraintLayout>(R.id.gnet_meeting_container).removeView(result)
        }
    }
}
