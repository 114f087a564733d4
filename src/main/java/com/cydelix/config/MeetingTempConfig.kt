/*
 * Holds mutable per-meeting flags, all starting false, that record whether each tip was shown or
 * the whiteboard unloaded.
 */
package com.cydelix.config

class MeetingTempConfig(
    var hasShowVideoTip: Boolean = false,
    var hasShowVoiceTip: Boolean = false,
    var hasShowShareTip: Boolean = false,
    var hasShowAllMuteTip: Boolean = false,
    var hasShowUserListTip: Boolean = false,
    var hasWhiteBoardUnLoad: Boolean = false
)//用于存储会议的一些临时信息
