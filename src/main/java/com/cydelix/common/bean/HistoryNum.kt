package com.cydelix.common.bean

/**
 * 历史加入对象
 */
data class HistoryNum(
        val isLocal: Boolean = false,
        val isRecent: Boolean = false,
        var phoneNum: String? = ""
)
