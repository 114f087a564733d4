/*
 * Gives callers a File for a picked Uri, copying content Uris into the app cache.
 */
package cn.seldenix.open.count.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object UriUtil {
    /**
     * file:// 直接取路径；content:// 复制到缓存目录后返回副本。取不到时返回 null
     */
    @JvmStatic
    fun uri2File(context: Context, uri: Uri): File? {
        return when (uri.scheme) {
            // A file Uri whose file doesn't exist gives null.
            ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }?.takeIf { it.exists() }
            ContentResolver.SCHEME_CONTENT -> try {
                val dir = File(context.cacheDir, "count-sdk").apply { if (!exists()) mkdirs() }
                // Example: a last segment 'a/b.jpg' gives 'b.jpg', and an empty one gives
                // 'picked'.
                val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "picked"
                // The time prefix keeps apart copies of the same name made at different moments.
                val file = File(dir, "${System.currentTimeMillis()}_$name")
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                    file
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            else -> null
        }
    }
}
