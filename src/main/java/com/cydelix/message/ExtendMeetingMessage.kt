/*
 * Holder for a meeting-extension notice: conference ids, host status, end and server times.
 */
package com.cydelix.message

/**
 * 扩展会议通知
 */
class ExtendMeetingMessage {

    // 会议号
    var conferenceId: String? = null
    var tempConferenceId: String? = null
    var hostProductStatus: Int = 0
    // 结束时间
    var endUnixTime: Long = 0L
    // 服务器当前时间
    var serverUnixTime: Long = 0L
}
