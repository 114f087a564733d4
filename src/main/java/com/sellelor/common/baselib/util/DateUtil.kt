/*
 * Converts epoch timestamps to local-midnight values and formats dates as strings chosen by an
 * integer pattern flag. isSameDayOfMillis compares days by turning both times into seconds and
 * passing them through getSomeDay00Time. Both formatDate overloads end in the Date version, which
 * builds a new SimpleDateFormat on each call and returns an empty string for a null date or an
 * unknown flag.
 */
package com.sellelor.common.baselib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlin.math.absoluteValue

/**
 * Des: 日期工具类
 */
object DateUtil {

    private val TAG = DateUtil::class.java.simpleName

    /**
     * Length of one day in milliseconds for the quick distance check and in seconds for the
     * midnight arithmetic; both assume 24-hour days.
     */
    private const val MILLIS_IN_DAY = 86400000L
    private const val SECONDS_IN_DAY = 86400

    /**
     * Public flag values passed to formatDate; each picks one pattern below, so renumbering a flag
     * changes the output existing callers get.
     */
    const val GMT_ENGLISH_PATTERN_FLAG = 0
    const val DATE_TIME_PATTERN_FLAG = 1
    const val DATE_PATTERN_FLAG = 2
    const val MINUTE_PATTERN_FLAG = 3
    const val TIME_PATTERN_FLAG = 4
    const val MONTH_DATE_TIME_PATTERN_FLAG = 5
    const val CALENDAR_DATE_PATTERN_FLAG = 6
    const val DATE_PATTERN_1_FLAG = 7
    const val HOUR_MINUTE_TIME_PATTERN_FLAG = 8
    const val DATE_TIME_V2_PATTERN_FLAG = 9

    private const val WDY_DATE_TIME_ZONE_PATTERN = "EEE, dd-MMM-yyyy HH:mm:ss z"
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val DATE_TIME_V2_PATTERN = "yyyy/MM/dd HH:mm:ss"
    private const val CALENDAR_DATE_TIME_PATTERN = "yyyyMMddHHmmss"
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val DATE_PATTERN_1 = "yyyy-MM"
    private const val HOUR_MINUTE_TIME_PATTERN = "HH:mm"
    private const val MINUTE_PATTERN = "yyyy-MM-dd HH:mm"
    private const val TIME_PATTERN = "HH:mm:ss SSS"
    private const val MONTH_DATE_TIME_PATTERN = "MM/dd HH:mm"
    private const val CALENDAR_DATE_PATTERN = "yyyyMMdd"
    private const val BBS_TASK_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm"

    /**
     * 判断两个时间戳是不是同一天--毫秒
     */
    @JvmStatic
    fun isSameDayOfMillis(ms1: Long, ms2: Long): Boolean {
        // Two times a full day or more apart can never share a date, so the cheap distance check
        // runs before the two time-zone lookups.
        val interval = (ms1-ms2).absoluteValue// 绝对值
        return interval < (MILLIS_IN_DAY) && getSomeDay00Time(ms1 / 1000) == getSomeDay00Time(ms2 / 1000)
    }

    /**
     * Returns the epoch second of local midnight for the given epoch second, using the default
     * zone's offset at that instant. Example at UTC+8 (offset 28800 s): for 867600 the sum 896400
     * mod 86400 is 32400, giving 835200, which is local midnight.
     */
    fun getSomeDay00Time(someDaySeconds: Long): Long =
            someDaySeconds - (TimeZone.getDefault().getOffset(someDaySeconds * 1000) / 1000 + someDaySeconds) % (SECONDS_IN_DAY)

    /**
     * Get format date
     * @param date        date
     * @param patternFlag pattern flag
     * @return format date
     */
    fun formatDate(date: Date?, patternFlag: Int): String {
        if (date == null) {
            return ""
        }
        var sdf: SimpleDateFormat?=null
        when (patternFlag) {// 值和name要保持一致
            /**
             * Thu, 18-Dec-2008 06:07:30 GMT
             */
            GMT_ENGLISH_PATTERN_FLAG -> {
                // Only this pattern fixes the English locale and GMT, so weekday names, month
                // names and the zone suffix do not depend on device settings; every other flag
                // uses the default locale and zone.
                sdf = SimpleDateFormat(WDY_DATE_TIME_ZONE_PATTERN, Locale.ENGLISH)
                val tz = SimpleTimeZone(0, "GMT")
                sdf.timeZone = tz
            }
            /**
             * 2008-12-18 06:07:30
             */
            DATE_TIME_PATTERN_FLAG -> sdf = SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault())

            /**
             * 2008-12-18
             */
            DATE_PATTERN_FLAG -> sdf = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())

            /**
             * 2008-12-18 06:07
             */
            MINUTE_PATTERN_FLAG -> sdf = SimpleDateFormat(MINUTE_PATTERN, Locale.getDefault())

            /**
             * 18:07:30 000
             */
            TIME_PATTERN_FLAG -> sdf = SimpleDateFormat(TIME_PATTERN, Locale.getDefault())

            /**
             * 12/18 06:07
             */
            MONTH_DATE_TIME_PATTERN_FLAG -> sdf = SimpleDateFormat(MONTH_DATE_TIME_PATTERN, Locale.getDefault())

            /**
             * 20081218
             */
            CALENDAR_DATE_PATTERN_FLAG -> sdf = SimpleDateFormat(CALENDAR_DATE_PATTERN, Locale.getDefault())

            /**
             * 2008-12
             */
            DATE_PATTERN_1_FLAG -> sdf = SimpleDateFormat(DATE_PATTERN_1, Locale.getDefault())

            /**
             * 06:07
             */
            HOUR_MINUTE_TIME_PATTERN_FLAG -> sdf = SimpleDateFormat(HOUR_MINUTE_TIME_PATTERN, Locale.getDefault())

            /**
             * 2008/12/18 06:07:30
             */
            DATE_TIME_V2_PATTERN_FLAG -> sdf = SimpleDateFormat(DATE_TIME_V2_PATTERN, Locale.getDefault())

            else -> LogUtil.i(TAG, "Unknown patternFlag:$patternFlag")
        }
        // sdf stays null for an unknown flag, which was logged above, so the caller gets an empty
        // string rather than an exception.
        return sdf?.format(date) ?: ""
    }

    /**
     * Get format date
     *
     * @param millSeconds date timestamp
     * @param patternFlag pattern flag
     * @return format date
     */
    fun formatDate(millSeconds: Long, patternFlag: Int): String {
        return formatDate(convertTimestampToDate(millSeconds), patternFlag)
    }

    /**
     * Calendar.getInstance uses the default zone, but the returned Date holds only the instant;
     * the zone used for display comes from the formatter.
     */
    private fun convertTimestampToDate(time: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.time
    }
}
