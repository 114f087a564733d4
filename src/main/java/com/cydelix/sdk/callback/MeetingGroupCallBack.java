/*
 * Reports joining a meeting: failure with an id, a code and a message, or success with the joined
 * IMeeting.
 */
package com.cydelix.sdk.callback;

import com.tang.meetingsdk.IMeeting;

public interface MeetingGroupCallBack {
    void onJoinMeetingFailed(long meetingId, long errorCode, String errorMsg);
    void onJoinMeetingSucceed(IMeeting meeting);

}
