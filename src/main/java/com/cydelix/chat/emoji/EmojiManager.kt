package com.cydelix.chat.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.util.regex.Pattern

/**
 * Chat emoji: a package of images in the assets, listed by a plist that maps each emoji's text
 * code (as it travels in messages, e.g. "[smile]") to its image file. Codes in text are shown as
 * image spans.
 */
class EmojiManager private constructor() {

    companion object {
        private const val DEFAULT_DIR = "emoji"
        private const val DEFAULT_PLIST = "expression.plist"

        private val manager by lazy { EmojiManager() }

        @JvmStatic
        fun getInstance(): EmojiManager = manager
    }

    /**
     * Codes in plist order; the index of a code is its position in the smiley panel.
     */
    private val codes = ArrayList<String>()
    private val files = HashMap<String, String>()
    private val bitmaps = HashMap<String, Bitmap>()
    private var codePattern: Pattern? = null

    val emojiCount: Int
        get() = codes.size

    /**
     * Reads the plist "dir/plistName" from the assets once. The plist is a dict whose keys are the
     * codes and whose strings are image files inside dir.
     */
    @Synchronized
    fun loadEmojiPackage(dir: String, plistName: String, context: Context) {
        if (codes.isNotEmpty()) return
        try {
            context.assets.open("$dir/$plistName").use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                var key: String? = null
                var tag: String? = null
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> tag = parser.name
                        XmlPullParser.TEXT -> {
                            val text = parser.text.trim()
                            if (text.isNotEmpty()) {
                                if (tag == "key") {
                                    key = text
                                } else if (tag == "string" && key != null) {
                                    codes.add(key)
                                    files[key] = "$dir/$text"
                                    key = null
                                }
                            }
                        }
                        XmlPullParser.END_TAG -> tag = null
                    }
                    event = parser.next()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (codes.isNotEmpty()) {
            codePattern = Pattern.compile(codes.joinToString("|") { Pattern.quote(it) })
        }
    }

    /**
     * Up to count images from position start.
     */
    fun getEmojiBitmapList(context: Context, start: Int, count: Int): List<Bitmap> {
        val list = ArrayList<Bitmap>()
        if (start < 0) return list
        val end = minOf(start + count, codes.size)
        for (i in start until end) {
            getBitmap(context, codes[i])?.let { list.add(it) }
        }
        return list
    }

    /**
     * The code at position index, shown as its image; null when there is no such emoji.
     */
    fun getEmojiSpannableString(context: Context, index: Int): SpannableString? {
        val code = codes.getOrNull(index) ?: return null
        val bitmap = getBitmap(context, code) ?: return null
        val ss = SpannableString(code)
        ss.setSpan(createSpan(context, bitmap), 0, code.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * The text with every emoji code replaced by its image. Null text gives an empty string.
     */
    fun stringToExpression(context: Context, text: String?): CharSequence {
        if (text.isNullOrEmpty()) return ""
        if (codes.isEmpty()) loadEmojiPackage(DEFAULT_DIR, DEFAULT_PLIST, context)
        val pattern = codePattern ?: return text
        val ss = SpannableString(text)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val bitmap = getBitmap(context, matcher.group()) ?: continue
            ss.setSpan(createSpan(context, bitmap), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    private fun createSpan(context: Context, bitmap: Bitmap): ImageSpan {
        // Drawn at about the height of a line of chat text.
        val size = (20 * context.resources.displayMetrics.density).toInt()
        val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
        return ImageSpan(context, scaled, ImageSpan.ALIGN_BOTTOM)
    }

    @Synchronized
    private fun getBitmap(context: Context, code: String): Bitmap? {
        bitmaps[code]?.let { return it }
        val file = files[code] ?: return null
        return try {
            context.assets.open(file).use { BitmapFactory.decodeStream(it) }?.also { bitmaps[code] = it }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
