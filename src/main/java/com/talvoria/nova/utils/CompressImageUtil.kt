/*
 * Bitmap extension functions that shrink images by re-encoding them through JPEG and decoding the
 * bytes back. qualityCompress round-trips at the given quality; sizeCompress first scales down by
 * an integer divisor, then round-trips at quality 100. JPEG encoding drops any alpha channel.
 */
package com.talvoria.nova.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import java.io.ByteArrayOutputStream

fun Bitmap.qualityCompress(quality:Int = 50): Bitmap {
    val outputStream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    val bytes = outputStream.toByteArray()
    // A new bitmap decoded from the JPEG bytes is returned; the receiver is not changed.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * Example: 1080x1920 with ratio 2 gives 540x960; ratio 0 throws ArithmeticException, and a ratio
 * larger than either side gives a zero size that createBitmap rejects.
 */
fun Bitmap.sizeCompress(ratio:Int = 2): Bitmap {
    // 创建一个新的Bitmap，用于存储压缩后的图像
    val compressedBitmap = Bitmap.createBitmap(this.width/ratio, this.height/ratio, Bitmap.Config.ARGB_8888)

    // 使用Canvas来绘制压缩后的图像
    val canvas = Canvas(compressedBitmap)
    // A null source rect scales the whole image into the smaller destination, and a null paint
    // draws without filtering.
    canvas.drawBitmap(this, null, Rect(0, 0, this.width/ratio, this.height/ratio), null)

    // 将压缩后的Bitmap保存到输出流中
    val outputStream = ByteArrayOutputStream()
    compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

    // 从输出流中获取字节数组
    val bytes = outputStream.toByteArray()

    // 使用BitmapFactory将字节数组转换为Bitmap
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
