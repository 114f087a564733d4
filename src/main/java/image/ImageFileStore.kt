/*
 * Writes bitmaps to files, shrinks photos into the cache, and moves a finished photo into a
 * count-sdk folder under the app's picture directory. compress reads only the image bounds to
 * choose a power-of-two sample size, decodes once at that size, and writes through saveBitmap.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 点数SDK的图片文件：保存位图、压缩照片、把拍好的照片存到SDK的图片目录
 */
object ImageFileStore {
    /** 压缩后长边不超过这个像素数 */
    private const val MAX_SIDE = 2048

    /**
     * 把位图按格式和质量写进文件。写成功返回 true；recycle 为 true 时写完回收位图
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, file: File, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean): Boolean {
        if (bitmap == null || bitmap.isRecycled) return false
        // An error while opening or writing the file is caught below as an IOException and returns
        // false.
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        val saved = try {
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
        // The bitmap is recycled even when writing failed, so a caller that passes recycle=true
        // must not use it afterwards.
        if (recycle && !bitmap.isRecycled) bitmap.recycle()
        return saved
    }

    /**
     * 把照片按 2 的幂缩小到长边不超过 [MAX_SIDE]，存为缓存目录下的新 JPEG。无法解码时原样返回
     */
    @JvmStatic
    fun compress(context: Context, path: String): File {
        val source = File(path)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        // The size doubles until the long side fits. For a 5000x3000 photo, 5000/2 is 2500, still
        // above the limit, and 5000/4 is 1250, so sampleSize ends at 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return source
        val dir = File(context.cacheDir, "count-sdk")
        val target = File(dir, "${source.nameWithoutExtension}_c.jpg")
        return if (saveBitmap(bitmap, target, Bitmap.CompressFormat.JPEG, 80, true)) target else source
    }

    /**
     * 把缓存里的照片移到SDK的图片目录（外部私有图片目录，没有时用内部目录），返回新文件
     */
    @JvmStatic
    fun save(context: Context, path: String): File {
        val source = File(path)
        val base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val dir = File(base, "count-sdk").apply { if (!exists()) mkdirs() }
        val target = File(dir, source.name)
        // The source is deleted only after copyTo returns, because copyTo throws if the copy
        // fails.
        source.copyTo(target, overwrite = true)
        source.delete()
        return target
    }
}
