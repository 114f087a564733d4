package com.cydelix.sdk

import android.app.Activity
import android.content.Intent
import com.cydelix.user.ui.UserCallHistoryActivity

/**
 * The SDK's own invitation: opens the call-history picker, which calls the chosen people itself,
 * so the callback is not used.
 */
class IInviteSDKImpl : IInvitationCall {
    override fun inviteWithAttendList(
        activity: Activity?,
        hadInviteListBean: HadInviteListBean,
        callback: TangCallback<List<InvitePhoneBean>>
    ) {
        activity?.startActivity(Intent(activity, UserCallHistoryActivity::class.java))
    }
}
