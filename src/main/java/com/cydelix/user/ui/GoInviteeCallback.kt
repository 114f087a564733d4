/*
 * Receives the phone invitees returned by the SDK's invitation flow. Only when the conference
 * exists and the local user is master, it converts each one into a MeetingInvitee and opens
 * UserUnJoinActivity with them.
 */
package com.cydelix.user.ui

import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.sdk.BaseResp
import com.cydelix.sdk.InvitePhoneBean
import com.cydelix.sdk.TangCallback
import com.cydelix.sdk.TangInterface

internal class GoInviteeCallback(
        private val fragment: UserListFragment
) : TangCallback<List<InvitePhoneBean>> {
    override fun onCallback(resp: BaseResp<List<InvitePhoneBean>>) {
        // In any other state the response is dropped without feedback.
        if (TangInterface.isConferenceCreated && TangInterface.isSelfMaster()) {
            val meetingInvitees = mutableListOf<MeetingInviteeInfoResp.MeetingInvitee>()
            // Order is kept, and an empty result still opens the activity with an empty list.
            resp.data.forEach { phoneBean ->
                meetingInvitees.add(MeetingInviteeInfoResp.MeetingInvitee().apply {
                    name = phoneBean.name
                    mobile = phoneBean.phoneNumber
                    userIdPar = phoneBean.userId
                })
            }
            UserUnJoinActivity.start(fragment.activity, meetingInvitees)
        }
    }
}
