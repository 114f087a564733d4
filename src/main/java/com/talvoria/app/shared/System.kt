/*
 * Wall-clock and coroutine helpers, plus conversion between epoch seconds and "yyyy-MM-dd
 * HH:mm:ss" text in the default locale and time zone. getDateTime reduces message timestamps to
 * seconds, and formatDate passes them on to dateFormat.
 */
package com.talvoria.app.shared

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay

fun getSystemTimeInMillis(): Long = System.currentTimeMillis()


/**
 * Integer division truncates, e.g. 1700000000999 ms gives 1700000000 s.
 */
fun getSystemTimeInSecond(): Long = System.currentTimeMillis() / 1000


fun getCommonCoroutineContext(): CoroutineContext = EmptyCoroutineContext


fun delayCoroutineContext(s: Int): CoroutineContext =  EmptyCoroutineContext

/**
 * 延迟函数
 */
suspend fun ngDelay(millis: Int) {
    // millis goes to delay as milliseconds.
    delay(millis.toLong())
}

/**
 * 当前时间
 */
val currentDateTime: String
    get() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe to share.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

/**
 * 时间转换
 */
fun dateFormat(time: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // time is in seconds and is scaled to milliseconds for Date.
    return sdf.format(Date(time * 1000))
}

/**
 * 解析日期
 */
fun parseDate(dataStr: String, dateFormat: String): Long {
    val sdf = SimpleDateFormat(dateFormat,  Locale.getDefault())
    // The result is in seconds; a null parse result gives 0.
    return (sdf.parse(dataStr)?.time ?: 0L) / 1000
}

val localH5Path: String
    get() {
        return "file:///android_asset"
    }

/**
 * 消息时间转秒：数字按时间戳（毫秒自动换算），否则按 yyyy-MM-dd HH:mm:ss 解析
 */
fun getDateTime(date: String): Long {
    // Text that is not a number is parsed as a date string.
    val number = date.toLongOrNull() ?: return parseDate(date, "yyyy-MM-dd HH:mm:ss")
    // 13 digits are milliseconds, 10 digits are seconds.
    return if (number > 9_999_999_999L) number / 1000 else number
}

/**
 * 消息时间格式化为 yyyy-MM-dd HH:mm:ss
 */
fun formatDate(date: String): String = dateFormat(getDateTime(date))
