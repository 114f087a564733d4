/*
 * Open base receiver for custom meeting events: each override only calls the interface default, so
 * subclasses override just the events they need. Instances are registered with
 * CustomizedMessageManager, which calls them after its own handling.
 */
package com.cydelix.message

/**
 * 需要使用定制消息中各个事件的可以在注册后使用
 */
open class CustomizedMessageListener: ICustomizedMessageReceiver {

    /**
     * The manager passes a localized notice text here, not the raw JSON. The text is empty when
     * the operator is neither host nor admin.
     */
    override fun onMuteChange(data: String) {
        super.onMuteChange(data)
    }

    override fun openVideoForShare(data: String) {
        super.openVideoForShare(data)
    }

    override fun closeVideoForShare(data: String) {
        super.closeVideoForShare(data)
    }

    override fun onBeforeKickUser(data: String) {
        super.onBeforeKickUser(data)
    }

    override fun replaceYourShare(data: String) {
        super.replaceYourShare(data)
    }

    override fun onUserJoinNewConf(data: String) {
        super.onUserJoinNewConf(data)
    }

    override fun openVideoForMonitor(data: String) {
        super.openVideoForMonitor(data)
    }

    override fun synchronize(msg: String) {
        super.synchronize(msg)
    }

    override fun stopUserSpeak(msg: String) {
        super.stopUserSpeak(msg)
    }

    override fun inviteSpeaking(msg: String) {
        super.inviteSpeaking(msg)
    }

    override fun laterOpenVideo(data: String) {
        super.laterOpenVideo(data)
    }

    override fun cameraError(data: String) {
        super.cameraError(data)
    }

    /**
     * CustomizedMessageManager's onExtendMeeting forwards nothing, so neither overload is reached
     * from it.
     */
    override fun onExtendMeeting(data: String) {
        super.onExtendMeeting(data)
    }

    /**
     * 会议延期的通知
     */
    open fun onExtendMeeting(meetingMessage: ExtendMeetingMessage) {

    }

    override fun liveReplaced(data: String) {
        super.liveReplaced(data)
    }


}
