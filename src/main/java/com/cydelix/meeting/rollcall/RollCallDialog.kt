/*
 * Shows a confirm popup that counts down a roll call's remaining seconds and dismisses itself when
 * the count ends. Info set through setRollCallInfo before the popup content initializes starts the
 * countdown. updateRollCallInfo cancels any running timer and starts a new one from the adjusted
 * remaining time. Each tick writes the remaining whole seconds into the text and into currentTime,
 * which the next update uses as its base.
 */
package com.cydelix.meeting.rollcall

import android.content.Context
import android.os.CountDownTimer
import com.sellelor.common.popup.impl.ConfirmPopupView
import com.cydelix.tangmeeting.R
import java.lang.ref.WeakReference

class RollCallDialog(context: Context) : ConfirmPopupView(context, 0) {

    private var rollCallInfo: RollCallInfo? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining seconds from the latest tick, not the clock value carried in RollCallInfo.
     */
    private var currentTime = 0L

    override fun getImplLayoutId() = R.layout.gnet_center_impl_confirm

    override fun initPopupContent() {
        super.initPopupContent()
        // Without info set beforehand, no countdown starts here.
        rollCallInfo?.let {
            // Remaining time in milliseconds: total duration minus the time already elapsed
            val duration = it.duration * 1000 - (it.currentTime - it.startTime) * 1000
            countDownTimer = RollCallCountDownTimer(this@RollCallDialog, duration, 1000).apply {
                start()
            }
        }
    }

    private fun updateContent(second: Long) {
        currentTime = second
        val format = context.getString(R.string.gnet_meeting_roll_call_message)
        setContentText(String.format(format, second))
    }

    fun setRollCallInfo(rollCallInfo: RollCallInfo) {
        this.rollCallInfo = rollCallInfo
    }

    fun updateRollCallInfo(rollCallInfo: RollCallInfo) {
        // Shift the remaining seconds by the change in duration
        val newTime = this.rollCallInfo?.let {
            // Example: old 60, new 90, 20 seconds left gives 50 seconds.
            rollCallInfo.duration - it.duration + currentTime
        } ?: rollCallInfo.duration
        // Cancelled first so that two timers never tick into the same dialog.
        countDownTimer?.cancel()
        countDownTimer = RollCallCountDownTimer(this, newTime * 1000, 1000).apply {
            start()
        }
        this.rollCallInfo = rollCallInfo
    }

    override fun onDismiss() {
        // Stops ticks and onFinish from reaching a dismissed popup.
        countDownTimer?.cancel()
        super.onDismiss()
    }

    class RollCallCountDownTimer(dialog: RollCallDialog, millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * A weak reference lets the dialog be collected while the timer is still pending.
         */
        private var dialogRef: WeakReference<RollCallDialog> = WeakReference(dialog)

        override fun onFinish() {
            dialogRef.get()?.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            dialogRef.get()?.apply {
                // Integer division truncates, so 2999 ms shows as 2.
                updateContent(millisUntilFinished / 1000)
            }
        }
    }
}
