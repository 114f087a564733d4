/*
 * Opens the sign-in dialog for a SignInfo. It records the current sign id, closes any open result
 * or sign dialog, and works out how much of the sign window has already passed so the countdown
 * can start part-way. signReachTime in RealInteraction is read and then cleared here.
 */
package com.sellelor.interaction

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.sellelor.common.utils.LogUtil
import com.sellelor.interaction.model.SignInfo
import com.sellelor.interaction.ui.dialog.ResultDialog
import com.sellelor.interaction.ui.dialog.sign.SignDialog

internal class ShowSignDialogTask(private val signInfo: SignInfo) : (AppCompatActivity) -> Unit {
    override fun invoke(it: AppCompatActivity) {
        RealInteraction.signViewModel.currentSignId = signInfo.signId
        ResultDialog.instance?.dismiss()
        SignDialog.instance?.dismiss()
        // The reference time is the server time, or the device clock when serverTime is 0,
        // measured against createDate in milliseconds.
        var passedTime = TimeUtils.getTimeSpan(
            if (signInfo.serverTime == 0L) System.currentTimeMillis() else signInfo.serverTime,
            signInfo.createDate.time,
            TimeConstants.MSEC
        )
        // A negative span is clamped to zero so the dialog never gets a negative elapsed time.
        if (passedTime < 0) {
            passedTime = 0L
        }
        // A zero signReachTime means none was recorded. Otherwise the delay since it is added, for
        // example 2000 ms if it was set two seconds ago. It is then reset so the same delay is not
        // added twice.
        if (RealInteraction.signReachTime != 0L) {
            passedTime += (System.currentTimeMillis() - RealInteraction.signReachTime)
        }
        RealInteraction.signReachTime = 0L
        LogUtil.i("Interaction", "passedTime: $passedTime, createTime: ${signInfo.createDate.time}, serverTime: ${signInfo.serverTime}")
        SignDialog.Builder()
            .setTitleMain(signInfo.title)
            .setActionText(it.getString(R.string.it_title_sign))
            .setTimeDuation(signInfo.duration)
            .setPassedTime(passedTime)
            .build()
            .show(it.supportFragmentManager, "SignDialog")
    }
}
