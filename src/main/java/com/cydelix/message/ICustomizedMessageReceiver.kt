/*
 * Callbacks for custom meeting messages, each taking the raw message string and doing nothing by
 * default, so implementers override only the events they handle.
 */
package com.cydelix.message

import org.json.JSONException

/**
 * Some methods declare JSONException, so Java callers must catch it even though the defaults never
 * throw.
 */
interface ICustomizedMessageReceiver {

    /**
     * Empty default, as with every method here.
     */
    fun onMuteChange(data: String) {}

    // 停止发言
    fun stopUserSpeak(msg: String) {}

    // 邀请发言
    fun inviteSpeaking(data: String) {}

    // 进行监控，开启视频
    fun openVideoForMonitor(data: String) {}

    // 关闭视频共享
    fun closeVideoForShare(data: String) {}

    // 开启视频共享
    fun openVideoForShare(data: String) {}

    // 替换视频共享
    fun replaceYourShare(data: String) {}

    // 摄像头错误
    @Throws(JSONException::class)
    fun cameraError(data: String) {}

    // 稍后开启视频
    fun laterOpenVideo(data: String) {}

    // 同步状态
    fun synchronize(msg: String) {}

    // 直播被替换
    @Throws(JSONException::class)
    fun liveReplaced(data: String) {}

    /**
     * 当用户被踢出之前检测一下
     */
    @Throws(JSONException::class)
    fun onBeforeKickUser(data: String) {}

    /**
     * 用户加入新会议
     */
    fun onUserJoinNewConf(data: String) {}

    /**
     * 会议延续提醒
     */
    fun onExtendMeeting(data: String) {}

}
