/*
 * Common contract for the SDK managers: rebind to a new meeting group and session, and free
 * resources when the app quits.
 */
package com.cydelix.sdk.manager;

import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;

/**
 * 接口管理类
 */

public interface IManager {

    /**
     * Distinct ids from 1 to 11, one per manager name.
     */
    int ENDPOINT_MANAGER    = 1;
    int MEETING_MANAGER     = 2;
    int USER_MANAGER        = 3;
    int AUDIO_MANAGER       = 4;
    int VIDEO_MANAGER       = 5;
    int DESKTOP_MANAGER     = 6;
    int DEVICE_MANAGER      = 7;
    int STREAM_MANAGER      = 8;
    int CHAT_MANAGER        = 9;
    int COMMENT_MANAGER     = 10;
    int WHITEBOARD_MANAGER  = 11;


    /**
     * 重置会话接口(IMeeting)以及会议室接口(IMeetingGroup)
     * @param iMeetingGroup 会议室接口
     * @param iMeeting 会话接口
     * @return true 成功
     */
    boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting);

    /**
     * 在应用退出的时候回收资源
     * @return true 成功
     */
    boolean releaseOnQuit();

}
