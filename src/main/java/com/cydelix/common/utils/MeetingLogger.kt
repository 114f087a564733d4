package com.cydelix.common.utils

import android.util.Log
import com.sellelor.common.utils.ILogger
import com.tang.meetingsdk.utils.TangLogUtil

/**
 * Log output of the meeting module: every line goes to logcat and, once the engine has handed out
 * its logger, into the meeting log file as well.
 */
class MeetingLogger : ILogger {
    override fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
        val fileLogger = TangLogUtil.logger ?: return
        val line = "[$tag] $msg"
        when (priority) {
            Log.ERROR, Log.ASSERT -> fileLogger.Error(line)
            Log.WARN -> fileLogger.Warning(line)
            Log.INFO -> fileLogger.Info(line)
            else -> fileLogger.Debug(line)
        }
    }
}
