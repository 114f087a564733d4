/*
 * Handles the meeting info result. On success it opens JoinMeetingActivity with the joinKey and
 * closes this screen, or, when the request carries join tags, first shows a pick dialog whose
 * PickTagListener does the launch. A failed result just finishes the activity.
 */
package com.cydelix.ready.ui

import android.content.Intent
import androidx.lifecycle.Observer
import com.cydelix.common.bean.MeetingInfoHandle
import com.cydelix.join.ui.JoinMeetingActivity

/**
 * 会议过程相关信息返回后续处理。
 * 当前获取的参数：会议 joinKey（获取会议信息，触发入会）...
 */
internal class MeetingInfoObserver(val activity: ReadyMeetingActivity) : Observer<MeetingInfoHandle> {

    override fun onChanged(meetingInfoHandle: MeetingInfoHandle) {
        if (meetingInfoHandle.success) {
            val tags = activity.meetingReq.joinConfTags
            if (tags.isNullOrEmpty()) {
                val intent = Intent(activity, JoinMeetingActivity::class.java).apply {
                    putExtra("joinKey", meetingInfoHandle.joinKey)
                }
                activity.startActivity(intent)
                activity.finish()
            } else {
                activity.showPickDialog(tags, PickTagListener(this, meetingInfoHandle))
            }
        } else {
            activity.finish()
        }
    }
}
