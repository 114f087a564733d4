/*
 * Maps a chat file's name to an icon drawable by its extension.
 */
package com.talvoria.nova.utils

import com.talvoria.nova.R
import java.util.Locale

object ChatFileIconUtil {

    /**
     * Icon of a chat file by its extension; files of no known kind get the generic icon.
     */
    @JvmStatic
    fun genChatFileIcon(fileName: String?): Int {
        // The extension is the text after the last dot, lowercased with Locale.ROOT so it matches
        // in any locale. "Report.PDF" gives "pdf", and "a.tar.gz" gives "gz", the archive icon. A
        // null name or a name with no dot gives "", which gets the generic icon.
        val ext = fileName?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""
        return when (ext) {
            "pdf" -> R.drawable.ic_chat_file_pdf
            "doc", "docx", "wps" -> R.drawable.ic_chat_file_doc
            "xls", "xlsx", "csv" -> R.drawable.ic_chat_file_xls
            "ppt", "pptx" -> R.drawable.ic_chat_file_ppt
            "zip", "rar", "7z", "tar", "gz" -> R.drawable.ic_chat_file_zip
            "txt", "log" -> R.drawable.ic_chat_file_txt
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> R.drawable.ic_chat_file_image
            "mp4", "avi", "mov", "3gp", "mkv" -> R.drawable.ic_chat_file_video
            "mp3", "wav", "amr", "aac", "m4a" -> R.drawable.ic_chat_file_audio
            else -> R.drawable.ic_chat_file_other
        }
    }
}
