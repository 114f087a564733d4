/*
 * Receives the call-phone permission result for a CallInMenu: when it is granted, it dials the
 * menu's callInNumber from its activity; otherwise it shows an error toast.
 */
package com.cydelix.meeting.ui

import com.sellelor.common.utils.LogUtil
import com.sellelor.common.utils.SystemUtils
import com.cydelix.tangmeeting.R

class CallPermissionResult(private val holder: CallInMenu) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            LogUtil.d("InMeeting", "callInNumber is:  " + holder.callInNumber)
            SystemUtils.call(holder.activity, holder.callInNumber)
        } else {
            val string = holder.activity.getString(R.string.gnet_meeting_call_phone_error)
            holder.activity.showToast(string)
        }
    }

}
