package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 意见反馈的结果：errCode 为 0 表示成功 */
@Serializable
data class FeedbackServiceResponse(
    val errCode: Int = -1,
    val errMsg: String = "",
    val data: String = "",
)
