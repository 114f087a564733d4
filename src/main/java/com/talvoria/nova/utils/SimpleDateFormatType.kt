package com.talvoria.nova.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formats used across the app.
 */
enum class SimpleDateFormatType(val pattern: String) {
    YEAR_MONTH_DAY("yyyy-MM-dd"),
    YEAR_MONTH_DAY_HOUR24_MIN_SECOND("yyyy-MM-dd HH:mm:ss");

    fun format(date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
