/*
 * Models two nullable lists of meeting people, attendees and invitees, where each Serializable
 * entry holds contact details, invite and join times, a meeting flag and a call state. Each entry
 * also derives a key and a display name from its fields.
 */
package com.cydelix.net.http.resp.bean

import com.cydelix.common.utils.PhoneNumberUtils
import com.cydelix.service.bean.CallingState
import java.io.Serializable

class MeetingInviteeInfoResp {
    var attendeeList: List<MeetingInvitee>? = null
    var inviteeList: List<MeetingInvitee>? = null
    class MeetingInvitee : Serializable {
        var email: String? = null
        var mobile: String? = null

        override fun toString(): String {
            return "MeetingInvitee(email=$email, mobile=$mobile, name=$name, userIdPar=$userIdPar, department=$department, imagePath=$imagePath, inviteTime=$inviteTime, joinTime=$joinTime, inMeeting=$inMeeting, callState=$callState)"
        }

        var name: String? = null
        var userIdPar: Long = 0
        var department: String? = null
        var imagePath: String? = null
        /**
         * -1 marks a time that is not set; joinTime below follows the same rule.
         */
        var inviteTime: Long = -1
        var joinTime: Long = -1
        var inMeeting = false
        var callState: Int = CallingState.NONE

        val key:String
            get() {
                // Joins the user id and the mobile number after its country code is removed, so
                // user 12 gives "12 - " followed by that number.
                return  userIdPar.toString() + " - " + PhoneNumberUtils.removeCountryCode(mobile)
            }


        fun disPlayName(): String? {
            // Only a name starting with +86 is changed, and replace then removes every +86 in it,
            // not just the first; a null name returns null.
            return if (name?.startsWith("+86") == true) name?.replace("+86", "") else name
        }

    }
}
