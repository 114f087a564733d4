package com.sellelor.common.utils.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * App folders on the app-specific external storage (internal files dir when that is missing),
 * and content uris for sharing files.
 */
object FileManager {
    private const val LOGS_DIR = "Logs"
    private var appContext: Context? = null

    private val context: Context
        get() = appContext ?: Utils.getApp()

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * The folder name under the app root, created when missing.
     */
    @JvmStatic
    fun getAppNewDir(name: String): File {
        val dir = File(getAppRootDir(), name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @JvmStatic
    fun getAppLogsDir(): File = getAppNewDir(LOGS_DIR)

    /**
     * A content uri for file through the app's FileProvider (authority
     * <package>.fileSelect.fileprovider).
     */
    @JvmStatic
    fun getFileUri(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileSelect.fileprovider", file)

    private fun getAppRootDir(): File = context.getExternalFilesDir(null) ?: context.filesDir
}
