/*
 * Builds two lookup tables of nine emoji images, keyed "1" to "9". One holds Drawables and the
 * other holds Bitmaps decoded from the same drawable resources. init must run before any lookup,
 * because both maps start empty and the getters return null until it fills them. Keys outside "1"
 * to "9" also return null. LinkedHashMap keeps entries in insertion order. Calling init again
 * replaces every entry with newly loaded images, so the key-to-resource pairing is the same in
 * both tables.
 */
package com.cydelix.barrage.emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.cydelix.tangmeeting.R

class EmojiType {
    private var context: Context? = null
    private val emojiMap: MutableMap<String, Drawable> = LinkedHashMap()
    private val emojiBitmap: MutableMap<String, Bitmap> = LinkedHashMap()


    /**
     * Each key points at the same resource in both maps, so a Drawable and a Bitmap looked up with
     * one key show the same image.
     */
    fun init(context: Context) {
        this.context = context
        emojiMap["1"] = context.resources.getDrawable(R.drawable.gnet_emoji_angry_1)
        emojiMap["2"] = context.resources.getDrawable(R.drawable.gnet_emoji_clap_2)
        emojiMap["3"] = context.resources.getDrawable(R.drawable.gnet_emoji_pitty_3)
        emojiMap["4"] = context.resources.getDrawable(R.drawable.gnet_emoji_laugh_4)
        emojiMap["5"] = context.resources.getDrawable(R.drawable.gnet_emoji_love_5)
        emojiMap["6"] = context.resources.getDrawable(R.drawable.gnet_emoji_suprise_6)
        emojiMap["7"] = context.resources.getDrawable(R.drawable.gnet_emoji_blood_7)
        emojiMap["8"] = context.resources.getDrawable(R.drawable.gnet_emoji_prove_8)
        emojiMap["9"] = context.resources.getDrawable(R.drawable.gnet_emoji_shame_9)

        //bitmap
        emojiBitmap["1"] =
            BitmapFactory.decodeResource(context.resources, R.drawable.gnet_emoji_angry_1)
        // The bitmaps are decoded once, here, so each later lookup returns the same Bitmap
        // instance instead of decoding again.
        emojiBitmap["2"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_clap_2
        )
        emojiBitmap["3"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_pitty_3
        )
        emojiBitmap["4"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_laugh_4
        )
        emojiBitmap["5"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_love_5
        )
        emojiBitmap["6"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_suprise_6
        )
        emojiBitmap["7"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_blood_7
        )
        emojiBitmap["8"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_prove_8
        )
        emojiBitmap["9"] = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.gnet_emoji_shame_9
        )
    }

    /**
     * Returns null for an unknown key or before init has run.
     */
    fun getEmojiByKey(key: String): Drawable? {
        return emojiMap[key]
    }

    /**
     * Same keys and null cases as getEmojiByKey, but gives the Bitmap that was decoded during
     * init.
     */
    fun getEmojiBitmapByKey(key: String): Bitmap? {
        return emojiBitmap[key]
    }

}
