/*
 * Produces a blurred, tinted copy of a bitmap. of() draws the source down-scaled into a small ARGB
 * bitmap, runs alternating horizontal and vertical box passes over its pixel array, and scales the
 * result up to the requested size. Both pass helpers share average(), which clips each window at
 * the ends of the line.
 */
package com.sellelor.common.baselib.util.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

object Blur {

    /**
     * The source shrunk by factor.sampling, box-blurred with factor.radius (three passes, close to
     * a gaussian), tinted with factor.color, and scaled back to factor.width x factor.height.
     */
    @JvmStatic
    fun of(context: Context, source: Bitmap, factor: BlurFactor): Bitmap {
        val sampling = factor.sampling.coerceAtLeast(1)
        // Sizes are divided before blurring, so the work shrinks with sampling: 1080x1920 at
        // sampling 4 gives a 270x480 working bitmap, and zero or tiny sizes still yield at least
        // 1x1.
        val width = (factor.width / sampling).coerceAtLeast(1)
        val height = (factor.height / sampling).coerceAtLeast(1)
        var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = PorterDuffColorFilter(factor.color, PorterDuff.Mode.SRC_ATOP)
        // The source is drawn at the origin through the 1/sampling scale, so any part of it beyond
        // factor.width x factor.height is cut off.
        canvas.drawBitmap(source, 0f, 0f, paint)

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val radius = factor.radius.coerceAtLeast(1)
        repeat(3) {
            boxBlurHorizontal(pixels, width, height, radius)
            boxBlurVertical(pixels, width, height, radius)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        if (sampling > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, factor.width.coerceAtLeast(1), factor.height.coerceAtLeast(1), true)
        }
        return bitmap
    }

    private fun boxBlurHorizontal(pixels: IntArray, width: Int, height: Int, radius: Int) {
        val row = IntArray(width)
        for (y in 0 until height) {
            val offset = y * width
            // Each row is copied first so every average reads the values from before this pass,
            // not ones already overwritten in it.
            System.arraycopy(pixels, offset, row, 0, width)
            for (x in 0 until width) {
                pixels[offset + x] = average(row, x - radius, x + radius, width)
            }
        }
    }

    private fun boxBlurVertical(pixels: IntArray, width: Int, height: Int, radius: Int) {
        val column = IntArray(height)
        for (x in 0 until width) {
            for (y in 0 until height) column[y] = pixels[y * width + x]
            for (y in 0 until height) {
                pixels[y * width + x] = average(column, y - radius, y + radius, height)
            }
        }
    }

    private fun average(line: IntArray, from: Int, to: Int, size: Int): Int {
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        val start = from.coerceAtLeast(0)
        val end = to.coerceAtMost(size - 1)
        // Windows are clipped, so edge pixels average fewer samples: radius 25 at index 0 averages
        // indices 0..25, which is 26 values.
        val count = end - start + 1
        for (i in start..end) {
            val p = line[i]
            a += p ushr 24
            r += (p shr 16) and 0xff
            g += (p shr 8) and 0xff
            b += p and 0xff
        }
        return ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
    }
}
