package com.cydelix.common.bean

/**
 * 呼叫第三方平台对象
 */
data class CallResult(
    val success: Boolean,
    val phoneNum: String?,
    val code: Long?
)
