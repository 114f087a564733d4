/*
 * Declares invitee handling for a meeting: keeping an out-call history, dialing one mobile number
 * or a list of invitees, cancelling calls, and telling which invitees have joined. Listeners
 * register through add/remove and receive updated invitee lists through InviteeServiceCallBack.
 */
package com.cydelix.service.base

import com.cydelix.net.http.resp.bean.MeetingInviteeInfoResp
import com.cydelix.service.bean.GNetUser

interface IInviteService : BaseService {

    fun addInviteeServiceCallBack(inviteeServiceCallBack: InviteeServiceCallBack)

    fun removeInviteeServiceCallBack(inviteeServiceCallBack: InviteeServiceCallBack)

    fun getOutCallHistory(): List<MeetingInviteeInfoResp.MeetingInvitee>

    fun addInvitee(user: MeetingInviteeInfoResp.MeetingInvitee)

    fun outCall(mobile: String)

    fun outCalls(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>)

    fun isInviteeInMeeting(invitee: MeetingInviteeInfoResp.MeetingInvitee): Boolean

    /**
     * This overload lets the caller supply the meeting user list that the invitee is checked
     * against.
     */
    fun isInviteeInMeeting(invitee: MeetingInviteeInfoResp.MeetingInvitee, meetingUsers: List<GNetUser>): Boolean

    fun getUnJoinList(): List<MeetingInviteeInfoResp.MeetingInvitee>

    fun cancelCalls(invitees: List<MeetingInviteeInfoResp.MeetingInvitee>)

    /**
     * Both methods have empty default bodies, so a listener overrides only the events it needs.
     */
    interface InviteeServiceCallBack {
        fun onInviteeNamesChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {}

        fun onInviteeUnJoinChanged(inviteeList: List<MeetingInviteeInfoResp.MeetingInvitee>) {}
    }

}
