package com.talvoria.nova.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object CompressUtil {

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality in steps of 10 until it is at most
     * [maxSizeKb] KB (or quality 10 is reached), saves it into the cache and returns its content Uri (which carries its name and type).
     */
    @JvmStatic
    fun compressImageByQualityAndSave(context: Context, bitmap: Bitmap, maxSizeKb: Int): Uri {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val dir = File(context.externalCacheDir ?: context.cacheDir, "compress")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { out.writeTo(it) }
        return FileProvider.getUriForFile(context, fileProviderAuthority(context), file)
    }
}
