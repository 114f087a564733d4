/*
 * Turns a picked Uri into a local file path and measures the size of a file or directory. For a
 * file Uri, or one with no scheme, the path is returned directly. For a content Uri, the
 * provider's DATA column is tried first. If that column is missing or unreadable, the content is
 * copied into cache/feedback under the provider's display name. Sizes are counted in bytes and
 * then converted with the SIZETYPE codes.
 */
package com.sellelor.log.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /**
     * These are the unit codes for getFileOrFilesSize. SIZETYPE_B, like any unknown code, falls to
     * the branch that returns plain bytes.
     */
    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3

    /**
     * Local path of a picked file. A content Uri without a readable DATA path is copied into the
     * app's cache, and that copy's path is returned.
     */
    fun getFilePathByUri(context: Context, uri: Uri): String {
        when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> return uri.path ?: ""
            ContentResolver.SCHEME_CONTENT -> {
                queryDataPath(context, uri)?.let { path ->
                    if (File(path).canRead()) return path
                }
                return copyToCache(context, uri)
            }
        }
        // Any scheme other than file or content gives an empty string.
        return ""
    }

    /**
     * Size of a file, or of every file under a directory, in the given unit.
     */
    fun getFileOrFilesSize(path: String, sizeType: Int): Double {
        val file = File(path)
        val size = if (file.isDirectory) getDirSize(file) else file.length()
        // For example, a 3,145,728-byte file with SIZETYPE_MB gives 3,145,728 / 1,048,576 = 3.0,
        // and with SIZETYPE_KB it gives 3072.0.
        return when (sizeType) {
            SIZETYPE_KB -> size / 1024.0
            SIZETYPE_MB -> size / (1024.0 * 1024.0)
            else -> size.toDouble()
        }
    }

    private fun getDirSize(dir: File): Long {
        var size = 0L
        // Recurses into subdirectories. When listFiles returns null, as for an unreadable
        // directory, that directory counts as zero bytes.
        dir.listFiles()?.forEach {
            size += if (it.isDirectory) getDirSize(it) else it.length()
        }
        return size
    }

    private fun queryDataPath(context: Context, uri: Uri): String? {
        return try {
            // Provider errors are caught and give null, so getFilePathByUri goes on to copy the
            // content.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index > -1 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String {
        // Only the last path segment of the display name is kept, so the copy lands directly in
        // the feedback directory. An empty name, "." or ".." is replaced by a timestamped name.
        val name = queryDisplayName(context, uri)?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: ("attach_" + System.currentTimeMillis())
        val dir = File(context.cacheDir, "feedback")
        if (!dir.exists()) dir.mkdirs()
        // An existing file with the same name is overwritten by the new copy.
        val target = File(dir, name)
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            target.absolutePath
        } catch (e: Exception) {
            // A failure while opening or copying is logged and returns an empty string.
            e.printStackTrace()
            ""
        }
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index > -1 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
