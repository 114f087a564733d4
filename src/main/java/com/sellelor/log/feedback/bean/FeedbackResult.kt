package com.sellelor.log.feedback.bean

/**
 * 反馈结果
 *
 * @width 0 默认
 * @width 1 反馈成功
 * @width 2 反馈失败
 * @width 3 反馈进度
 */
data class FeedbackResult(val state: Int, val progress: Int = 0)
