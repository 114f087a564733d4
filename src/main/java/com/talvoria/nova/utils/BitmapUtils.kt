/*
 * Draws a multi-line text watermark onto a copy of a photo, and also decodes Base64 images and
 * loads image files with their EXIF rotation applied. waterMark builds the text from a WaterMark's
 * non-empty fields and sizes the paint and padding as fractions of the bitmap width. It lays the
 * text out with StaticLayout across the full canvas width and asks calculateCoordinates where to
 * move the canvas before drawing. The bitmap passed in is only copied, and the watermark is drawn
 * on the copy that is returned.
 */
package com.talvoria.nova.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.media.ExifInterface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import android.util.Log
import com.talvoria.app.shared.domain.jsplugin.WaterMark
import java.io.IOException
import java.util.Calendar

class BitmapUtils {

    /**
     * The left or right half of the name picks the text alignment and the x position; the top or
     * bottom half picks the y position.
     */
    enum class Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }

    /**
     * Both ratios scale with bitmap width: a 1000 px wide image gets 30 px text and 30 px padding
     * at the defaults, and a null shadowColor turns the shadow off.
     */
    data class WatermarkOptions(
        val corner: Corner = Corner.BOTTOM_LEFT,
        val textSizeToWidthRatio: Float = 0.03f,
        val paddingToWidthRatio: Float = 0.03f,
        val textColor: Int = Color.WHITE,
        val shadowColor: Int? = Color.BLACK,
        val typeface: Typeface? = null
    )

    companion object {

        fun waterMark(
            bitmap: Bitmap,
            waterMarkStr: String,
            options: WatermarkOptions = WatermarkOptions()
        ): Bitmap {
            // Parses the JSON into a WaterMark, then delegates to the overload below.
            val waterMark = WaterMark.fromJSON(waterMarkStr)
            return waterMark(bitmap, waterMark, options)
        }


        fun waterMark(
            bitmap: Bitmap,
            waterMark: WaterMark,
            options: WatermarkOptions = WatermarkOptions()
        ): Bitmap {
            // The timestamp is taken when this call runs; waterMark.date only decides whether it
            // is printed, and its own value is never drawn.
            val today =
                SimpleDateFormatType.YEAR_MONTH_DAY_HOUR24_MIN_SECOND.format(Calendar.getInstance().getTime());
            // Lines are added in the order staff, customer, location, map address, time, each
            // ending in a newline; with all fields empty the text stays empty and nothing visible
            // is drawn.
            var indentedText = ""

            if(waterMark.staff.isNotEmpty()) {
                indentedText += "${waterMark.staff}" + "\n"
            }
            if(waterMark.customer.isNotEmpty()){
                indentedText += "${waterMark.customer}" + "\n";
            }
            if(waterMark.location.isNotEmpty()) {
                indentedText += "${waterMark.location}" + "\n"
            }
            if(waterMark.mapAdr.isNotEmpty()) {
                indentedText += "${waterMark.mapAdr}" + "\n"
            }
            if(waterMark.date.isNotEmpty()) {
                indentedText += "${today}" + "\n"
            }


            // Canvas needs a mutable bitmap, so a mutable copy is made; the input bitmap is left
            // unchanged.
            val bitmap = bitmap.copy(bitmap.config, true)
            val canvas = Canvas(bitmap)

            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

            val isLeft = when (options.corner) {
                Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> true
                Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> false
            }

            val align =
                if (isLeft) Paint.Align.LEFT else Paint.Align.RIGHT

            textPaint.textAlign = align
            val textSize = bitmap.width * options.textSizeToWidthRatio
            textPaint.textSize = textSize
            textPaint.color = options.textColor
            // Blur radius is half the text size with no offset, e.g. 30 px text gives a 15 px glow
            // centred on each glyph.
            options.shadowColor?.let { color -> textPaint.setShadowLayer(textSize / 2, 0f, 0f, color) }
            if (options.typeface != null) {
                textPaint.typeface = options.typeface
            }

            // Lines wrap at the full canvas width, with line spacing multiplier 1, no extra
            // spacing and font padding included.
            val staticLayout = StaticLayout(
                indentedText,
                0,
                indentedText.length,
                textPaint,
                canvas.width,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                true
            )

            // Padding is applied only horizontally; vertical placement in calculateCoordinates
            // uses none.
            val padding = bitmap.width * options.paddingToWidthRatio

            val drawPosition = calculateCoordinates(
                staticLayout,
                textPaint,
                options,
                canvas.width,
                canvas.height,
                padding
            )

            // Translating first puts the layout's top-left origin at the computed point, because
            // StaticLayout draws from (0, 0).
            canvas.translate(drawPosition.x, drawPosition.y)
            staticLayout.draw(canvas)
            return bitmap
        }

        /**
         * Example: width 1000, height 800, padding 30, layout height 120 with BOTTOM_RIGHT gives
         * (970, 680); TOP_LEFT gives (30, 0).
         */
        private fun calculateCoordinates(
            staticLayout: StaticLayout,
            paint: Paint,
            options: WatermarkOptions,
            width: Int,
            height: Int,
            padding: Float,
        ): PointF {
            val x = when (options.corner) {
                Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> padding
                Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> width - padding
            }

            val y = when (options.corner) {
                Corner.TOP_LEFT, Corner.TOP_RIGHT -> 0f
                Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT -> ((height - staticLayout.height).toFloat())
            }

            return PointF(x, y)
        }

        fun base64ImageToBitmap(base64Image: String): Bitmap {
            // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
            val decodedString = Base64.decode(base64Image, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        }

        /**
         * Only 90, 180 and 270 EXIF rotations are applied; any other orientation, or an
         * IOException, leaves degree 0. With degree 0 the decoded file is returned as is; if
         * decoding fails, null is returned.
         */
        fun getBitmapWithRightRotation(path: String): Bitmap? {
            var degree = 0
            try {
                val exifInterface = ExifInterface(path)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                    else -> {}
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            Log.e("CameraUtils TakePhotoPlugin", "degree: $degree")
            // Decoding happens after the EXIF read, so an EXIF failure still yields an unrotated
            // image.
            val src = BitmapFactory.decodeFile(path)
            if (degree == 0 || src == null) {
                return src
            }
            var returnBm: Bitmap? = null

            // 根据旋转角度，生成旋转矩阵
            val matrix = Matrix()
            // Rotation about the origin; createBitmap below takes the rotated bounds, so 90 or 270
            // degrees swap width and height.
            matrix.postRotate(degree.toFloat())
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                returnBm = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            } catch (e: OutOfMemoryError) {
            }
            // An OutOfMemoryError leaves returnBm null, and the unrotated source is returned
            // instead.
            if (returnBm == null) {
                returnBm = src
            }
            // The source is recycled only when a distinct rotated bitmap replaced it, so the
            // returned bitmap is never a recycled one.
            if (src != returnBm) {
                // 释放资源
                src.recycle()
            }
            return returnBm
        }

    }
}
