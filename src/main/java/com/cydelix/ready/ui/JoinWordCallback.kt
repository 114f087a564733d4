/*
 * Answers the join-word dialog: cancelling abandons the join and closes the screen, while joining
 * builds and requests the join string from the activity's meetingReq.
 */
package com.cydelix.ready.ui

import com.cydelix.common.bean.ExtraInfoResult

internal class JoinWordCallback(
    private val observer: ExtraInfoObserver,
    private val info: ExtraInfoResult,

    ) : JoinWordDialog.JoinWordCallBack {

    override fun onJoinCancel() {
        observer.activity.cancelJoin()
    }

    override fun onJoin() {
        if (info.tags.isNullOrEmpty()) {
            observer.activity.getJoinStr(observer.activity.meetingReq)
        } else {
            // Non-empty tags are written into the shared meetingReq, selecting tag mode 1, before
            // the join string is built.
            observer.activity.meetingReq.also {
                it.joinConfSelTag = 1
                it.joinConfTags = info.tags
            }
            observer.activity.getJoinStr(observer.activity.meetingReq)
        }
    }

}
