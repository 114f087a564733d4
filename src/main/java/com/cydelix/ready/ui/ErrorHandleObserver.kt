/*
 * Observes join-check errors for ReadyMeetingActivity and turns each status code into one
 * reaction. Most codes open a dialog through showErrorHandleDialog, and each group gets its own
 * confirm and cancel listeners, which receive this observer so they can reach the activity. A few
 * codes are reported straight to readyViewModel.onJoinMeetingCallBack and close the screen. Any
 * code not listed falls back to a generic rejoin prompt.
 */
package com.cydelix.ready.ui

import androidx.lifecycle.Observer
import com.sellelor.common.utils.LogUtil
import com.cydelix.common.bean.ErrorHandle
import com.cydelix.sdk.MeetingCallBackData
import com.cydelix.tangmeeting.R

/**
 * 错误码处理。
 */
internal class ErrorHandleObserver(val activity: ReadyMeetingActivity) : Observer<ErrorHandle?> {

    override fun onChanged(errorHandle: ErrorHandle?) {
        // A null error closes the screen and stops handling right after finish().
        if (errorHandle == null) return activity.finish()

        LogUtil.d("ReadyMeetingActivity", "joinCheckError=${errorHandle.status}")

        // Each branch either shows a dialog and leaves the activity open for a listener to act, or
        // reports the error and finishes at once.
        when (errorHandle.status) {
            // These four codes share one message and the 50751 listener pair; the dialog has an
            // empty title and sets isHideCancel, unlike the rejoin prompts below.
            50751, 50756, 50311, 50755 -> {
                activity.showErrorHandleDialog(
                        title = "",
                        content = activity.getString(R.string.gnet_enter_50751),
                        cancelText = activity.getString(R.string.gnet_dialog_cancel),
                        confirmText = activity.getString(R.string.gnet_alert_dialog_sure),
                        confirmListener = ConfirmListener50751(this),
                        cancelListener = CancelListener50751,
                        isHideCancel = true
                )
            }
            50753, 50738 -> {
                // Both codes get a rejoin prompt; this flag picks its message and confirm text and
                // tells RejoinConfirmListener whether to end the conference (50738) or only exit
                // it (50753).
                val isEndMeetingParam = errorHandle.status == 50738

                val msg = if (isEndMeetingParam) R.string.gnet_enter_rejoin_50738_msg2 else R.string.gnet_enter_rejoin_msg
                val positive = if (isEndMeetingParam) R.string.gnet_enter_rejoin_positive_new else R.string.gnet_enter_rejoin_positive

                activity.showErrorHandleDialog(
                        title = activity.getString(R.string.gnet_prompt),
                        content = activity.getString(msg),
                        cancelText = activity.getString(R.string.gnet_enter_rejoin_negative),
                        confirmText = activity.getString(positive),
                        confirmListener = RejoinConfirmListener(this, isEndMeetingParam),
                        cancelListener = RejoinCancelListener(this)
                )
            }
            // 50721, 50715, 50714 and 50754 each use the same layout as the 50751 group (empty
            // title, isHideCancel = true) and differ only in message text and in their own
            // listener pair.
            50721 -> {
                activity.showErrorHandleDialog(
                        title = "",
                        content = activity.getString(R.string.e50721),
                        cancelText = activity.getString(R.string.gnet_dialog_cancel),
                        confirmText = activity.getString(R.string.gnet_alert_dialog_sure),
                        confirmListener = ConfirmListener50721(this),
                        cancelListener = CancelListener50721,
                        isHideCancel = true
                )
            }
            50715 -> {
                activity.showErrorHandleDialog(
                        title = "",
                        content = activity.getString(R.string.e50715),
                        cancelText = activity.getString(R.string.gnet_dialog_cancel),
                        confirmText = activity.getString(R.string.gnet_alert_dialog_sure),
                        confirmListener = ConfirmListener50715(this),
                        cancelListener = CancelListener50715,
                        isHideCancel = true
                )
            }
            50714 -> {
                activity.showErrorHandleDialog(
                        title = "",
                        content = activity.getString(R.string.e50714),
                        cancelText = activity.getString(R.string.gnet_dialog_cancel),
                        confirmText = activity.getString(R.string.gnet_alert_dialog_sure),
                        confirmListener = ConfirmListener50714(this),
                        cancelListener = CancelListener50714,
                        isHideCancel = true
                )
            }
            50754 -> {
                activity.showErrorHandleDialog(
                        title = "",
                        content = activity.getString(R.string.e50754),
                        cancelText = activity.getString(R.string.gnet_dialog_cancel),
                        confirmText = activity.getString(R.string.gnet_alert_dialog_sure),
                        confirmListener = ConfirmListener50754(this),
                        cancelListener = CancelListener50754,
                        isHideCancel = true
                )
            }
            // Reports the code and message unchanged with no callback data, then closes the screen
            // without a dialog; 50746 below is handled the same way.
            50710 -> {
                activity.readyViewModel.onJoinMeetingCallBack(errorHandle.status, errorHandle.msg, null)
                activity.finish()
            }
            50746 -> {
                activity.readyViewModel.onJoinMeetingCallBack(errorHandle.status, errorHandle.msg, null)
                activity.finish()
            }
            // Reported to the view model as 50710, not 50757, with the raw response wrapped in
            // MeetingCallBackData, so the receiver sees code 50710 but also gets the response
            // payload.
            50757 -> {
                activity.readyViewModel.onJoinMeetingCallBack(
                        50710,
                        errorHandle.msg,
                        MeetingCallBackData(errorHandle.response))
                activity.finish()
            }
            else -> {
                val msg = R.string.gnet_enter_rejoin_msg
                val positive = R.string.gnet_enter_rejoin_positive

                activity.showErrorHandleDialog(
                        title = activity.getString(R.string.gnet_prompt),
                        content = activity.getString(msg),
                        cancelText = activity.getString(R.string.gnet_enter_rejoin_negative),
                        confirmText = activity.getString(positive),
                        confirmListener = DefaultConfirmListener(this),
                        cancelListener = DefaultCancelListener(this)
                )
            }
        }
    }
}
