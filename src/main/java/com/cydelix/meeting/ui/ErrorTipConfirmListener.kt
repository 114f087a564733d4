package com.cydelix.meeting.ui

import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.sellelor.common.utils.LogUtil

/**
 * Confirm button of the share error tip: the user has seen the error, the dialog closes itself.
 */
class ErrorTipConfirmListener : OnConfirmListener {
    override fun onConfirm() {
        LogUtil.i("InMeeting", "share error tip confirmed")
    }
}
