/*
 * Listens to the tag pick dialog: a picked tag is saved through ConfigService.setJoinTag, then
 * JoinMeetingActivity is started with the same joinKey extra that MeetingInfoObserver uses when
 * there are no tags. Cancelling calls cancelJoin instead.
 */
package com.cydelix.ready.ui

import android.content.Intent
import com.sellelor.common.utils.LogUtil
import com.cydelix.common.bean.MeetingInfoHandle
import com.cydelix.join.ui.JoinMeetingActivity
import com.cydelix.service.ConfigService

internal class PickTagListener(private val observer: MeetingInfoObserver,
                      private val handle: MeetingInfoHandle) : PickTagDialog.OnClickListener {

    override fun onPicked(tag: String) {
        ConfigService.setJoinTag(tag)
        Intent(observer.activity, JoinMeetingActivity::class.java).apply {
            putExtra("joinKey", handle.joinKey)
        }.let { observer.activity.startActivity(it) }
        observer.activity.finish()

        // The activity object is still readable after finish(), so this log shows the request's
        // selected tag and tag list.
        LogUtil.d("ReadyMeetingActivity", "join with tag " +
                "(joinConfSelTag=${observer.activity.meetingReq.joinConfSelTag}, " +
                "joinConfTags=${observer.activity.meetingReq.joinConfTags}")
    }

    override fun onCancel() {
        observer.activity.cancelJoin()
    }
}
