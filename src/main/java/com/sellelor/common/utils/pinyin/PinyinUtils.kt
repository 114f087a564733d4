package com.sellelor.common.utils.pinyin

import android.icu.text.Transliterator
import java.util.Locale

/**
 * Character classes and pinyin spelling of names, for sorting users by name.
 */
object PinyinUtils {
    private val hanToLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    @JvmStatic
    fun isChinese(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

    @JvmStatic
    fun isLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'

    @JvmStatic
    fun isNumber(c: Char): Boolean = c in '0'..'9'

    /**
     * Any other visible character (punctuation, symbols, emoji).
     */
    @JvmStatic
    fun isSpecial(c: Char): Boolean = !isChinese(c) && !isLetter(c) && !isNumber(c) && !Character.isWhitespace(c)

    /**
     * The name with Chinese characters spelled in pinyin without tones, upper case and without
     * spaces, e.g. "张三" gives "ZHANGSAN"; null for a null name.
     */
    @JvmStatic
    fun name2pinyin(name: String?): String? {
        name ?: return null
        return hanToLatin.transliterate(name).replace(" ", "").uppercase(Locale.ROOT)
    }
}
