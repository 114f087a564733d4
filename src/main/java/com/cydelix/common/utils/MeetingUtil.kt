/*
 * Formats meeting start and end timestamps as localized display text. It also regroups a code with
 * dashes and strips an international dialing prefix from phone numbers. Both getMeetingTimeString
 * overloads follow one flow: the start and end millis go into two Calendars, checkTime pads hours
 * and minutes, and isNextDay decides whether the end gets a "tomorrow" label. SystemUtils.isZh
 * then picks a Chinese or an English date pattern. The three compiled patterns are built once, and
 * removeCountryCode picks one by the number's first characters.
 */
package com.cydelix.common.utils

import android.content.Context
import com.sellelor.common.utils.SystemUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object MeetingUtil {
    /**
     * Matches any parenthesized group, such as "(86)", and is used for numbers that start with
     * "(".
     */
    private val patternCountryCode1 = Pattern.compile("\\([^\\)]+\\)")
    /**
     * Used for numbers starting with "+"; it is not anchored, so a match can be found anywhere in
     * the string.
     */
    private val patternCountryCode2 = Pattern.compile("(\\+213|\\+54|\\+971|\\+20|\\+353|\\+43|\\+61|\\+853|\\+595|\\+973|\\+55|\\+375|\\+359|\\+32|\\+387|\\+48|\\+850|\\+45|\\+49|\\+7|\\+33|\\+63|\\+358|\\+57|\\+506|\\+53|\\+509|\\+82|\\+31|\\+504|\\+1|\\+420|\\+974|\\+965|\\+385|\\+371|\\+218|\\+4175|\\+352|\\+40|\\+60|\\+1|\\+51|\\+212|\\+52|\\+27|\\+381|\\+47|\\+351|\\+81|\\+46|\\+41|\\+966|\\+42|\\+386|\\+249|\\+886|\\+66|\\+216|\\+58|\\+380|\\+598|\\+34|\\+30|\\+852|\\+65|\\+64|\\+36|\\+1876|\\+355|\\+964|\\+98|\\+972|\\+39|\\+91|\\+62|\\+44|\\+84|\\+56|\\+86)")
    /**
     * Used for numbers starting with "00"; anchored to the start of the string.
     */
    private val patternCountryCode3 = Pattern.compile("^(00213|0054|00971|0020|00353|0043|0061|00853|00595|00973|0055|00375|00359|0032|00387|0048|00850|0045|0049|007|0033|0063|00358|0057|00506|0053|00509|0082|0031|00504|001|00420|00974|00965|00385|00371|00218|004175|00352|0040|0060|001|0051|00212|0052|0027|00381|0047|00351|0081|0046|0041|00966|0042|00386|00249|00886|0066|00216|0058|00380|00598|0034|0030|00852|0065|0064|0036|001876|00355|00964|0098|00972|0039|0091|0062|0044|0084|0056|0086)")
    /**
     * 时间转化换
     */
    fun getMeetingTimeString(context: Context?, startDateUnix: Long, endDateUnix: Long): String {
        // Stays empty if anything in the try block throws, including a null context, so callers
        // get "" on failure.
        var meetingTimeString = ""
        val calendar = Calendar.getInstance()
        try {
            val startDate = Date(startDateUnix)
            // An end of 0 means the meeting has no end yet, so the current time is used instead.
            val endDate = if (endDateUnix == 0L) Date() else Date(endDateUnix)
            calendar.time = startDate
            val startString =
                checkTime(calendar[Calendar.HOUR_OF_DAY]) + ":" + checkTime(calendar[Calendar.MINUTE])
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate
            val endDay: String
            val endString: String
            val isZH = SystemUtils.isZh(context!!)
            // "tomorrow" is shown only when the end falls on the next calendar day, also across
            // month and year boundaries.
            endDay = if (isNextDay(calendar, endCalendar)) {
                if (isZH) "明天"
                else "tomorrow"
            } else ""
            endString = checkTime(endCalendar[Calendar.HOUR_OF_DAY]) + ":" + checkTime(
                endCalendar[Calendar.MINUTE]
            )
            val meetingDateFormat = if (isZH) {
                SimpleDateFormat("yyyy/MM/dd E", Locale.CHINA).format(startDate)
            } else {
                SimpleDateFormat("MMM.d,yyyy", Locale.ENGLISH).format(startDate)
            }
            // Example in English: start 9:05 and end 10:30 on the same day give "<date>  09:05 ~
            // 10:30"; an end at 00:30 the next day gives "<date>  09:05 ~ tomorrow00:30", with no
            // space before the time.
            meetingTimeString =
                StringBuffer().append(meetingDateFormat).append("  ").append(startString)
                    .append(" ~ ").append(endDay).append(endString).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return meetingTimeString
    }

    /**
     * 时间转化换
     */
    fun getMeetingTimeString(
        context: Context?,
        startDateUnix: Long,
        endDateUnix: Long,
        result: (String, String) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        // Unlike the first overload, nothing is returned; when an exception is caught the callback
        // is never invoked.
        try {
            val startDate = Date(startDateUnix)
            val endDate = if (endDateUnix == 0L) Date() else Date(endDateUnix)
            calendar.time = startDate
            val startString =
                checkTime(calendar[Calendar.HOUR_OF_DAY]) + ":" + checkTime(calendar[Calendar.MINUTE])
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate
            val endDay: String
            val endString: String
            val isZH = SystemUtils.isZh(context!!)
            endDay = if (isNextDay(calendar, endCalendar)) {
                if (isZH) "明天"
                else "tomorrow"
            } else ""
            endString = checkTime(endCalendar[Calendar.HOUR_OF_DAY]) + ":" + checkTime(
                endCalendar[Calendar.MINUTE]
            )
            val meetingDateFormat = if (isZH) {
                // The day of month is not zero-padded here, unlike the first overload's "dd".
                SimpleDateFormat("yyyy/MM/d E", Locale.CHINA).format(startDate)
            } else {
                SimpleDateFormat("MMM.d,yyyy", Locale.ENGLISH).format(startDate)
            }
            // The time range uses " - " as separator and goes to the callback as the first
            // argument, with the date text as the second.
            val date = StringBuffer().append(startString)
                .append(" - ")
                .append(endDay)
                .append(endString)
                .toString()
            result(date, meetingDateFormat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun isNextDay(start: Calendar, end: Calendar): Boolean {
        // Cloned so that advancing by a day does not move the caller's start calendar.
        val next = start.clone() as Calendar
        // add rolls over month and year, so the last day of a year is followed by day 1 of the
        // next year, which the year check below accepts.
        next.add(Calendar.DAY_OF_YEAR, 1)
        return next[Calendar.YEAR] == end[Calendar.YEAR] &&
                next[Calendar.DAY_OF_YEAR] == end[Calendar.DAY_OF_YEAR]
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private fun checkTime(i: Int): String {
        return (if (i < 10) {
            StringBuilder().append('0').append(i)
        } else {
            StringBuilder().append(i.toString() + "")
        }).toString()
    }


    /**
     * Removes existing dashes, then regroups into runs of three characters: "123456789" becomes
     * "123-456-789" and "1234" becomes "123-4"; empty input returns "".
     */
    fun format(pwd: String): String {
        if (pwd.isEmpty()) {
            return ""
        }
        val replace = pwd.replace("-", "")
        val source = StringBuffer()
        source.append(replace)
        var pos = 0
        // Each insert lengthens the buffer by one and the bound is re-read every pass, so dashes
        // land at indexes 3, 7, 11 and so on.
        while (pos < source.length) {
            pos++
            if (pos % 4 == 0) {
                source.insert(pos - 1, '-')
            }
        }
        return source.toString()
    }


    /**
     * 去除号码前面的国家编号
     */
    fun removeCountryCode(phoneNumber: String?): String? {
        // A number that starts with none of "(", "+" or "00" is returned unchanged.
        var number = phoneNumber
        var pattern: Pattern? = null
        if (StringUtils.startsWith(number, "(")) {
            pattern = patternCountryCode1
        } else if (StringUtils.startsWith(number, "+")) {
            pattern = patternCountryCode2
        } else if (StringUtils.startsWith(number, "00")) {
            pattern = patternCountryCode3
        }
        if (pattern != null) {
            val matcher = pattern.matcher(number)
            // Fallback when nothing matches; the contains check below then leaves the number
            // unchanged unless it holds the literal "(86)".
            var code = "(86)"
            // Later matches overwrite earlier ones, so the last match found is the one removed.
            while (matcher.find()) {
                code = matcher.group()
            }
            if (StringUtils.contains(number, code)) {
                // Kotlin's replaceFirst with a String argument removes the text literally, not as
                // a regex: "(86) 12345" becomes "12345".
                number = number!!.replaceFirst(code, "").trim()
            }
        }
        return number
    }
}
