/*
 * Shows the join-word dialog only if no conference is created yet, a join word exists and the user
 * is neither host nor room booker; otherwise it joins at once through the callback.
 */
package com.cydelix.ready.ui

import com.cydelix.common.bean.ExtraInfoResult
import com.cydelix.sdk.TangInterface

internal class ShowJoinWordStep(
    private val observer: ExtraInfoObserver,
    private val info: ExtraInfoResult,
    private val callback: JoinWordCallback
) : () -> Unit {
    override fun invoke() {
        val myUserId = observer.activity.meetingReq.userId
        // A null userId never counts as an owner, even if both extra-info ids are null.
        val isOwner = myUserId != null &&
            (myUserId == info.extraInfo?.hostUserId || myUserId == info.extraInfo?.virtualRoomBookUserId)
        if (!TangInterface.isConferenceCreated && !(info.joinWord.isNullOrEmpty()) && !isOwner) {
            observer.activity.showJoinWordDialog(info.joinWord, callback)
        } else {
            callback.onJoin()
        }
    }

}
