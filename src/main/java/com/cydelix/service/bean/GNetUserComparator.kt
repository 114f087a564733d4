/*
 * Orders GNetUser lists either by join order or by name. Under JOIN_ORDER, or any other value,
 * every pair compares equal, so a stable sort keeps the list as it is. Under NAME_ORDER, users are
 * grouped by the kind of their name's first character: Chinese, then letter, digit, special, and
 * finally none.
 */
package com.cydelix.service.bean

import com.sellelor.common.utils.pinyin.PinyinUtils
import java.util.Comparator

class GNetUserComparator (val order: Int? = JOIN_ORDER): Comparator<GNetUser> {
    override fun compare(gNetUser: GNetUser, other: GNetUser): Int {
        //按进会顺序排序,即原排序规则
        when(order) {
            JOIN_ORDER-> return 0
            NAME_ORDER-> {
                val f = gNetUser.userName?.firstOrNull()
                val s = other.userName?.firstOrNull()
                val w1 = getWeight(f)
                val w2 = getWeight(s)
                return if (w1 == w2) {
                    // Within a group, if either user has no letters text, the pair counts as
                    // equal.
                    if (gNetUser.letters.isNullOrEmpty() || other.letters.isNullOrEmpty()) {
                        0
                    } else {
                        gNetUser.letters!!.compareTo(other.letters!!)
                    }
                } else {
                    // Higher weight sorts first: a Chinese initial (4) against a Latin one (3)
                    // gives 3 - 4 = -1, so the Chinese name leads.
                    w2 - w1
                }
            }
            else-> return 0
        }
    }

    private fun getWeight(c: Char?): Int {
        return when {
            c == null -> 0
            PinyinUtils.isChinese(c) -> 4
            PinyinUtils.isLetter(c) -> 3
            PinyinUtils.isNumber(c) -> 2
            PinyinUtils.isSpecial(c) -> 1
            else -> 0
        }
    }

    companion object {
        val JOIN_ORDER = 0
        val NAME_ORDER = 1
    }
}
