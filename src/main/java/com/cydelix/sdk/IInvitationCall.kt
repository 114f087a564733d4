package com.cydelix.sdk

import android.app.Activity

/**
 * Invitation of people into the running meeting. An app may set its own on
 * TangInterface.invitationCall; the callback then gets the people it picked.
 */
interface IInvitationCall {
    fun inviteWithAttendList(
        activity: Activity?,
        hadInviteListBean: HadInviteListBean,
        callback: TangCallback<List<InvitePhoneBean>>
    )

    /**
     * The number of people invited to the meeting changed.
     */
    fun onHadAttendCountChanged(count: Int) {}
}
