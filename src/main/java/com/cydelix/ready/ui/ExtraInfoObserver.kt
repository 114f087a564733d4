/*
 * Reacts to the extra meeting info result. On success without a login requirement, it copies the
 * room and role settings into meetingReq and then runs the marketing check, when a marketing
 * module exists, before the join word step. Any other result closes the screen.
 */
package com.cydelix.ready.ui

import androidx.lifecycle.Observer
import com.cydelix.TangSdkApp
import com.cydelix.common.bean.ExtraInfoResult
import com.cydelix.modules.market.MeetingParam

/**
 * 会议额外信息返回后续处理。
 *
 */
internal class ExtraInfoObserver(val activity: ReadyMeetingActivity) : Observer<ExtraInfoResult> {

    override fun onChanged(result: ExtraInfoResult) {
        if (result.success && !result.needLogin) {
            val extraInfo = result.extraInfo
            activity.meetingReq.apply {
                // Missing fields default to 0, so a null extraInfo clears all four values rather
                // than keeping earlier ones.
                useWaitingRoom = extraInfo?.useWaitingRoom ?: 0
                waitingRoomWhoStay = extraInfo?.waitingRoomWhoStay ?: 0
                role = extraInfo?.role ?: 0
                remoteVideoConferenceRoomType = extraInfo?.remoteVideoConferenceRoomType ?: 0
            }
            // nextStep is built once and shared: it runs directly when there is no marketing
            // module, or is handed to checkMarketBeforeEnter and also wrapped by CancelJoinStep.
            val callback = JoinWordCallback(this, result)
            val nextStep = ShowJoinWordStep(this, result, callback)

            // With a null extraInfo this block is skipped, so neither the marketing check nor
            // nextStep is started here.
            extraInfo?.run {
                // 发起营销检测
                TangSdkApp.getModules().marketing()?.run {
                    val meetingParam = MeetingParam(
                            isHost = role == 1,
                            timestamp = timestamp,
                            confStartTime = confStartTime,
                            confEndTime = confEndTime,
                            remoteVideoConferenceRoomType = remoteVideoConferenceRoomType,
                            hostOtherTempConferenceId = hostOtherTempConferenceId,
                            remoteVideoConferenceRoomErrorCode = remoteVideoConferenceRoomErrorCode,
                            effectiveEndTime = effectiveEndTime,
                            roomBuyUrl = roomBuyUrl)

                    checkMarketBeforeEnter(
                            context = activity,
                            meetingParam = meetingParam,
                            nextStep = nextStep,
                            cancelStep = CancelJoinStep(this@ExtraInfoObserver, nextStep))
                } ?: nextStep()
            }
        } else {
            activity.finish()
        }
    }
}
