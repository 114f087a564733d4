/*
 * Carries one feedback submission: phone, text, optional attachment paths and log path.
 */
package com.sellelor.log.feedback.bean

/**
 * 反馈信息提交请求对象
 */
data class FeedbackReq(val phone: String, val content: String) {
    var attaches: List<String>? = null
    var logPath: String? = null
}
