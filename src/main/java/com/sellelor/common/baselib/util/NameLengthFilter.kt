/*
 * Caps an input's weighted length at MAX_ENG, where each character in U+4E00–U+9FA5 counts twice
 * and any other counts once. The existing text minus the replaced range is measured together with
 * the new input. If the total fits, the input is kept. Otherwise the longest prefix that still
 * fits is kept, or nothing if the limit is already reached.
 */
package com.sellelor.common.baselib.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Des: 昵称长度监听
 */
class NameLengthFilter(val MAX_ENG: Int) : InputFilter {
    var regEx = "[\\u4e00-\\u9fa5]"

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val destText = dest.toString().removeRange(dstart, dend)
        val destCount = destText.length + getChineseCount(destText)
        val sourceText = source.toString()
        val sourceCount = sourceText.length + getChineseCount(sourceText)
        if (destCount + sourceCount > MAX_ENG) {
            if (destCount < MAX_ENG) {
                var sourceCountTemp = 0
                var index = 0
                // Grows the prefix one character at a time; a character that overshoots is backed
                // out, and the count stays over, so the next pass returns. Example, MAX_ENG 10 and
                // existing weight 6: two Chinese characters reach exactly 10, so a third is
                // dropped.
                while (true) {
                    if (sourceCountTemp + destCount >= MAX_ENG) {
                        return if (index == 0) "" else source?.subSequence(0, index).toString()
                    }
                    index += 1
                    val sourceTextTemp = source?.subSequence(0, index).toString()
                    sourceCountTemp = sourceTextTemp.length + getChineseCount(sourceTextTemp)
                    if (destCount + sourceCountTemp > MAX_ENG) {
                        index -= 1
                    }
                }
            }
            return ""
        }
        return source ?: ""
    }

    private fun getChineseCount(str: String): Int {
        var count = 0
        val matcher = Pattern.compile(regEx).matcher(str)
        while (matcher.find()) {
            count++
        }
        return count
    }
}
