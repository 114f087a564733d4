/*
 * Sets up XLog to write to both logcat and daily files, and offers thin wrappers for each level.
 * Callers resolve a directory with getLogDirPath, pass it to init, and only then call v through e,
 * which go straight to XLog with the tag set in init.
 */
package com.sellelor.common.baselib.util

import android.content.Context
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.PatternFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Des: 日志工具类
 */
object LogBaseUtil {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604800000 ms; the clean strategy removes log files last modified
     * longer ago than this.
     */
    val MAX_TIME = 24 * 60 * 60 * 1000 * 7L // 文件保存时间 ms 7天*24h*3600s*1000ms
    val LOG_PATH = "/log/base"
    val LOG_NAME = "NEWMEETING"

    /**
     * 构造日志路径
     */
    fun getLogDirPath(context: Context): String {
        // Prefers the app-specific external Logs directory and falls back to internal storage plus
        // /log/base when that is null; the directory is created if absent.
        var logPath: String? = context.getExternalFilesDir("Logs")?.absolutePath
        if (logPath == null) logPath = context.filesDir.absolutePath + LOG_PATH
        val dirFile : File = File(logPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        return dirFile.absolutePath
    }

    fun init(logDirPath: String) {
        // Every level is recorded and thread info is left out; file lines follow time, level/tag,
        // message, and a file moves to backup at 5 × 1024 × 1024 = 5242880 bytes.
        val config = LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag(LOG_NAME)
                .disableThreadInfo()
                .build()
        // Create a log printer for console logcat.
        val androidPrinter = AndroidPrinter()
        // Create a log printer for file log.
        val filePrinter = FilePrinter.Builder(logDirPath)
                .flattener(PatternFlattener("{d HH:mm:ss.SSS} {l}/{t}: {m}"))
                .fileNameGenerator(DateFileNameGenerator())
                .cleanStrategy(FileLastModifiedCleanStrategy(MAX_TIME))
                .backupStrategy(FileSizeBackupStrategy2(5 * 1024 * 1024L, 0))
                .build()
        XLog.init(config, androidPrinter, filePrinter)
    }

    fun v(msg: Any) = XLog.v(msg)

    fun d(msg: Any) = XLog.d(msg)

    fun i(msg: Any) = XLog.i(msg)

    fun w(msg: Any) = XLog.w(msg)

    fun e(msg: Any) = XLog.e(msg)

    /**
     * Names each file after the local date as yyyy-MM-dd.log; the ThreadLocal gives each thread
     * its own SimpleDateFormat, since that class is not thread-safe, and a changeable name lets
     * files switch when the date changes.
     */
    class DateFileNameGenerator : FileNameGenerator {
        private var mLocalDateFormat: ThreadLocal<SimpleDateFormat>

        init {
            mLocalDateFormat = object : ThreadLocal<SimpleDateFormat>() {
                override fun initialValue(): SimpleDateFormat {
                    return SimpleDateFormat("yyyy-MM-dd", Locale.US)
                }
            }
        }

        override fun isFileNameChangeable(): Boolean {
            return true
        }

        override fun generateFileName(logLevel: Int, timestamp: Long): String {
            val sdf = mLocalDateFormat.get()
            sdf.timeZone = TimeZone.getDefault()
            return sdf.format(Date(timestamp)) + ".log"
        }
    }
}
