/*
 * Renders a view into a bitmap at its own unconstrained size, and maps a user name to one of four
 * fixed background colours through a string hash, so one name always gets the same colour.
 */
package com.cydelix.barrage.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object LiveBarrageUtil {

    /**
     * view转bitmap
     */
    fun convertViewToBitmap(view: View): Bitmap {
        // 测量view自身所需的大小
        view.layoutParams = ViewGroup.LayoutParams(
            0, 0
        )
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The view must measure to a non-zero width and height, because createBitmap rejects zero
        // dimensions.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * user name background color
     *
     */
    private val colors = arrayOf(
        "#7DDFFF",
        "#FFCDCD",
        "#FFD47D",
        "#6EEFDA"
    )

    fun getNameAvatarColor(username: String?): Int {
        // A null name hashes like an empty one, to 0, which picks the first colour; "a" hashes to
        // 97, and 97 % 4 = 1 picks "#FFCDCD".
        return Color.parseColor(colors[Math.abs(hashCode(username) % colors.size)])
    }

    private fun hashCode(string: String?): Int {
        val strings = string ?: ""
        var h = 0
        for (element in strings) {
            h = h * 31 + element.code
            if (h > Int.MAX_VALUE || h < Int.MIN_VALUE) {
                h = h and (0.inv())
            }
        }
        return h
    }
}
