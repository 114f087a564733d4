package com.cydelix.common.bean

/**
 * 异常处理
 */
data class ErrorHandle(
        val status: Int = -1,
        val response: Any? = null,
        val msg: String = ""
)
