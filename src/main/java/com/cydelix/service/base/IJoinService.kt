package com.cydelix.service.base

/**
 *  加入会议
 */

interface IJoinService : BaseService {


   fun joinMeeting(joinKey: String?, joinServiceCallback: JoinServiceCallback)

   fun initEndPoint(pConfigPath: String?, pRoomConfigStr: String?, logPath: String)

   fun cancelMeeting(meetingId: Long): Boolean

    /**
     * Success carries just the meeting id. Failure carries meetingId, errorCode and errorMsg.
     */
    interface JoinServiceCallback {
        fun onJoinMeetingSucceed(meetingId: Long)
        fun onJoinMeetingFailed(meetingId: Long, errorCode: Long, errorMsg: String?)
    }

}
