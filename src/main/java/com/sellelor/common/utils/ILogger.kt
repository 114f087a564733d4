package com.sellelor.common.utils

/**
 * Output set by LogUtil.init; receives every line with its android.util.Log priority.
 */
interface ILogger {
    fun log(priority: Int, tag: String, msg: String)
}
