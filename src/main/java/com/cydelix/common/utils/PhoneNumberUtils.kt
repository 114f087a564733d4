/*
 * Strips a leading international dialing prefix from a phone number and logs the result. It picks
 * one of three patterns according to whether the number starts with "(", "+" or "00", with the
 * same matching logic as MeetingUtil.removeCountryCode.
 */
package com.cydelix.common.utils

import com.tang.meetingsdk.utils.TangLogUtil
import java.util.regex.Pattern

object PhoneNumberUtils {
    private val patternCountryCode1 = Pattern.compile("\\([^\\)]+\\)")
    private val patternCountryCode2 = Pattern.compile("(\\+213|\\+54|\\+971|\\+20|\\+353|\\+43|\\+61|\\+853|\\+595|\\+973|\\+55|\\+375|\\+359|\\+32|\\+387|\\+48|\\+850|\\+45|\\+49|\\+7|\\+33|\\+63|\\+358|\\+57|\\+506|\\+53|\\+509|\\+82|\\+31|\\+504|\\+1|\\+420|\\+974|\\+965|\\+385|\\+371|\\+218|\\+4175|\\+352|\\+40|\\+60|\\+1|\\+51|\\+212|\\+52|\\+27|\\+381|\\+47|\\+351|\\+81|\\+46|\\+41|\\+966|\\+42|\\+386|\\+249|\\+886|\\+66|\\+216|\\+58|\\+380|\\+598|\\+34|\\+30|\\+852|\\+65|\\+64|\\+36|\\+1876|\\+355|\\+964|\\+98|\\+972|\\+39|\\+91|\\+62|\\+44|\\+84|\\+56|\\+86)")
    private val patternCountryCode3 = Pattern.compile("^(00213|0054|00971|0020|00353|0043|0061|00853|00595|00973|0055|00375|00359|0032|00387|0048|00850|0045|0049|007|0033|0063|00358|0057|00506|0053|00509|0082|0031|00504|001|00420|00974|00965|00385|00371|00218|004175|00352|0040|0060|001|0051|00212|0052|0027|00381|0047|00351|0081|0046|0041|00966|0042|00386|00249|00886|0066|00216|0058|00380|00598|0034|0030|00852|0065|0064|0036|001876|00355|00964|0098|00972|0039|0091|0062|0044|0084|0056|0086)")

    /**
     * 去除号码前面的国家编号
     */
    fun removeCountryCode(phoneNumber: String?): String? {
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
            // If nothing matches, this fallback is used, so such a number is altered only when it
            // contains the literal "(86)".
            var code = "(86)"
            while (matcher.find()) {
                // Later matches overwrite earlier ones, so the last match found is the one
                // removed.
                code = matcher.group()
            }
            if (StringUtils.contains(number, code)) {
                // Removes the first literal occurrence and trims the rest: "+86 12345" becomes
                // "12345".
                number = number?.replaceFirst(code, "")?.trim()
            }
        }
        // Logs the resulting number at debug level on every call, even when it was left unchanged.
        TangLogUtil.d("mobile number is $number")
        return number
    }
}
