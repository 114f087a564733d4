/*
 * Maps the join-service contract onto the TangService singleton. Setup and cancellation pass
 * straight through. Joining wraps the caller's callback in a MeetingGroupCallBack, so failures are
 * relayed unchanged. On success, the meeting is flagged as created in ConfigService before its ID
 * reaches the caller.
 */
package com.cydelix.service

import com.google.gson.Gson
import com.cydelix.sdk.callback.MeetingGroupCallBack
import com.cydelix.sdk.manager.TangService
import com.cydelix.service.base.IJoinService
import com.tang.meetingsdk.IMeeting

class JoinService : IJoinService {

    private val gson: Gson by lazy { Gson() }

    override fun initEndPoint(pConfigPath: String?, pRoomConfigStr: String?, logPath: String) {
        TangService.getInstance().init(pConfigPath, pRoomConfigStr, logPath)
    }


    /**
     * 加入会议
     * @param joinKey 加入码
     */
    override fun joinMeeting(
        joinKey: String?,
        joinServiceCallback: IJoinService.JoinServiceCallback
    ) {
        TangService.getInstance().joinMeeting(joinKey, object : MeetingGroupCallBack {
            //加入会议失败
            override fun onJoinMeetingFailed(meetingId: Long, errorCode: Long, errorMsg: String?) {
                joinServiceCallback.onJoinMeetingFailed(meetingId, errorCode, errorMsg)
            }

            //加入会议成功
            override fun onJoinMeetingSucceed(meeting: IMeeting?) {
                // When the meeting or its ID is null, neither ConfigService nor the caller is
                // notified, so no success or failure callback fires for that join.
                meeting?.ID()?.apply {
                    ConfigService.updateMeetingCreated(true)
                    joinServiceCallback.onJoinMeetingSucceed(this)
                }
            }
        })
    }

    /**
     * 取消会议
     */
    override fun cancelMeeting(meetingId: Long) = TangService.getInstance().cancelMeeting(meetingId)


    override fun release() {

    }
}
