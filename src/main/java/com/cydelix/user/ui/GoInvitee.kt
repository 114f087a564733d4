/*
 * Suspending fragment extension that waits briefly, then packs the current invitee list and
 * meeting identifiers from ConfigService into a HadInviteListBean and hands it to the invitation
 * SDK, with a GoInviteeCallback bound to this fragment.
 */
package com.cydelix.user.ui

import com.cydelix.sdk.HadInviteListBean
import com.cydelix.sdk.InvitePhoneBean
import com.cydelix.sdk.TangInterface
import com.cydelix.service.ConfigService
import kotlinx.coroutines.delay

suspend fun UserListFragment.goInvitee() {
    delay(150)
    val hadInviteListBean = HadInviteListBean()
    hadInviteListBean.apply {
        // A missing command line or scale value gives a total of 0.
        totalCount = ConfigService.cmdline?.confscalePSTN?.toInt() ?: 0
        invitedCount = inviteList.size
        attendeeList = inviteList.map {
            InvitePhoneBean().apply {
                name = it.userName
                phoneNumber = it.phoneNumber
                userId = it.userId
            }
        }
        pcode = ConfigService.meetingInfo?.pcode2
        conferenceId = ConfigService.cmdline?.cid
        tempConferenceId = ConfigService.cmdline?.confId
    }

    TangInterface.invitationCall.inviteWithAttendList(activity, hadInviteListBean, GoInviteeCallback(this))
}
