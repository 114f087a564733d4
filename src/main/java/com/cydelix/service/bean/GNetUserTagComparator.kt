/*
 * Orders users mainly by the first character of their letters text. Ties on that character are
 * broken first by the weight of the name's initial, higher first, and then by the whole letters
 * text.
 */
package com.cydelix.service.bean

import com.sellelor.common.utils.pinyin.PinyinUtils
import java.util.Comparator

//用户排序
class GNetUserTagComparator : Comparator<GNetUser> {
    override fun compare(gNetUser: GNetUser, other: GNetUser): Int {
        val l1 = gNetUser.letters ?: ""
        val l2 = other.letters ?: ""
        val f = gNetUser.userName?.firstOrNull()
        val s = other.userName?.firstOrNull()
        val w1 = getWeight(f)
        val w2 = getWeight(s)
        return if (l1.firstOrNull() == l2.firstOrNull()) {
            when {
                w1 == w2 -> l1.compareTo(l2)
                else -> w2 - w1
            }
        } else {
            val w3 = getWeight(l1.firstOrNull())
            val w4 = getWeight(l2.firstOrNull())
            // Differing leading characters rank uppercase (5), lowercase (4), Chinese, digit,
            // special, then none. So "A" precedes "b" because 4 - 5 = -1, while "a" and "c" tie on
            // weight and fall back to character order.
            if (w3 == w4) compareValues(l1.firstOrNull(), l2.firstOrNull()) else w4 - w3
        }
    }

    private fun getWeight(c: Char?): Int {
        return when {
            c == null -> 0
            PinyinUtils.isChinese(c) -> 3
            PinyinUtils.isLetter(c) -> {
                if (c.isUpperCase()) {
                    5
                } else {
                    4
                }
            }
            PinyinUtils.isNumber(c) -> 2
            PinyinUtils.isSpecial(c) -> 1
            else -> 0
        }
    }
}
