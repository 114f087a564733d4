package com.cydelix.ready.ui

import com.sellelor.common.popup.interfaces.OnCancelListener
import com.sellelor.common.popup.interfaces.OnConfirmListener
import com.cydelix.ready.data.ErrorCode

/**
 * Dialog actions for the join-check errors of ErrorHandleObserver.
 */

/**
 * 50751, 50756, 50311 and 50755: confirming abandons the join, as the join-error path does.
 */
internal class ConfirmListener50751(private val observer: ErrorHandleObserver) : OnConfirmListener {
    override fun onConfirm() {
        observer.activity.cancelJoin()
    }
}

/**
 * 50715: confirming cancels the join the way a space account does.
 */
internal class ConfirmListener50715(private val observer: ErrorHandleObserver) : OnConfirmListener {
    override fun onConfirm() {
        observer.activity.cancelSpaceJoin()
    }
}

/**
 * Reports [status] with its ErrorCode text to the join callback, then closes the ready screen.
 */
internal open class ReportErrorConfirmListener(
    private val observer: ErrorHandleObserver,
    private val status: Int
) : OnConfirmListener {
    override fun onConfirm() {
        observer.activity.readyViewModel.onJoinMeetingCallBack(false, status, ErrorCode.getCodeMessage(status))
        observer.activity.finish()
    }
}

internal class ConfirmListener50721(observer: ErrorHandleObserver) : ReportErrorConfirmListener(observer, 50721)

internal class ConfirmListener50714(observer: ErrorHandleObserver) : ReportErrorConfirmListener(observer, 50714)

internal class ConfirmListener50754(observer: ErrorHandleObserver) : ReportErrorConfirmListener(observer, 50754)

/**
 * These dialogs are shown with their cancel button hidden, so cancel has nothing to do.
 */
internal object CancelListener50751 : OnCancelListener {
    override fun onCancel() = Unit
}

internal object CancelListener50721 : OnCancelListener {
    override fun onCancel() = Unit
}

internal object CancelListener50715 : OnCancelListener {
    override fun onCancel() = Unit
}

internal object CancelListener50714 : OnCancelListener {
    override fun onCancel() = Unit
}

internal object CancelListener50754 : OnCancelListener {
    override fun onCancel() = Unit
}

/**
 * Declining to leave the running meeting abandons the new join.
 */
internal class RejoinCancelListener(private val observer: ErrorHandleObserver) : OnCancelListener {
    override fun onCancel() {
        observer.activity.cancelJoin()
    }
}

internal class DefaultCancelListener(private val observer: ErrorHandleObserver) : OnCancelListener {
    override fun onCancel() {
        observer.activity.cancelJoin()
    }
}
