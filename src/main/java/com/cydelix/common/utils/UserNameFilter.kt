/*
 * Input filter that rejects any inserted text containing surrogate or "other symbol" characters.
 * Otherwise it truncates insertions so the field holds at most maxCount chars, without splitting a
 * surrogate pair.
 */
package com.cydelix.common.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.ArrayList

class UserNameFilter constructor(private val maxCount: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int,
        dend: Int
    ): CharSequence? {
        var type: Int
        for (i in start until end) {
            type = Character.getType(source[i])
            // A single such character discards the whole inserted chunk, not just that character.
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) return ""
        }
        // Room left once the replaced range is removed: maxCount 10, dest length 8 and 2 chars
        // replaced give 4; dest must be non-null or this throws.
        val i = maxCount - (dest!!.length - (dend - dstart))
        return when {
            i <= 0 -> "" // dest is full already
            i >= end - start -> null // source length will fit into dest
            else -> {
                var keep = i + start
                // don't want to split a surrogate pair
                if (Character.isHighSurrogate(source[keep - 1])) {
                    --keep
                    // but skip the filter if it's the only character
                    if (keep == start) return ""
                }
                source.subSequence(start, keep)
            }
        }
    }

    /**
     * Sums the per-character lengths from getCharacterBytesLength, which counts 1 per char, so the
     * result equals the string's length.
     */
    private fun calculateLength(c: CharSequence?): Int {
        val strMaxLength = c.toString()
        var len = 0
        val lengthList = ArrayList<Int>(strMaxLength.length)
        for (i in strMaxLength.indices) {
            val curCharLength = getCharacterBytesLength(strMaxLength[i])
            len += curCharLength
            lengthList.add(curCharLength)
        }
        return len
    }

    private fun getCharacterBytesLength(c: Char): Int {
        return 1
    }

}
