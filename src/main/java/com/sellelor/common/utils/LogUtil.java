/*
 * Each level method checks whether a logger is installed. If so, it formats the line itself and
 * hands it to that logger; if not, it passes its arguments unchanged to the baselib LogUtil. The
 * format-and-args overloads call log() with a null throwable, and the message-and-throwable
 * overloads pass no args, so their text never goes through String.format. log() re-reads the
 * logger, formats the text, appends any stack trace and calls ILogger.log with the
 * android.util.Log priority.
 */
package com.sellelor.common.utils;

import android.util.Log;

/**
 * Log entry of the meeting modules. Lines go to the logger given to init; until then they go
 * through the baselib LogUtil (xLog).
 */
public final class LogUtil {
    /**
     * volatile, so a logger installed by init on one thread is seen by threads that log.
     */
    private static volatile ILogger logger;

    private LogUtil() {
    }

    public static void init(ILogger logger) {
        // Passing null sends lines back to the baselib LogUtil.
        LogUtil.logger = logger;
    }

    public static void v(String tag, String format, Object... args) {
        if (logger != null) {
            log(Log.VERBOSE, tag, format, null, args);
        } else {
            com.sellelor.common.baselib.util.LogUtil.v(tag, format, args);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            // No varargs are given, so args is empty and msg is used as is; a '%' in it is never
            // read as a format.
            log(Log.VERBOSE, tag, msg, throwable);
        } else {
            com.sellelor.common.baselib.util.LogUtil.v(tag, msg, throwable);
        }
    }

    public static void d(String tag, String format, Object... args) {
        if (logger != null) {
            log(Log.DEBUG, tag, format, null, args);
        } else {
            com.sellelor.common.baselib.util.LogUtil.d(tag, format, args);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            log(Log.DEBUG, tag, msg, throwable);
        } else {
            com.sellelor.common.baselib.util.LogUtil.d(tag, msg, throwable);
        }
    }

    public static void i(String tag, String format, Object... args) {
        if (logger != null) {
            log(Log.INFO, tag, format, null, args);
        } else {
            com.sellelor.common.baselib.util.LogUtil.i(tag, format, args);
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            log(Log.INFO, tag, msg, throwable);
        } else {
            com.sellelor.common.baselib.util.LogUtil.i(tag, msg, throwable);
        }
    }

    public static void w(String tag, String format, Object... args) {
        if (logger != null) {
            log(Log.WARN, tag, format, null, args);
        } else {
            com.sellelor.common.baselib.util.LogUtil.w(tag, format, args);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            log(Log.WARN, tag, msg, throwable);
        } else {
            com.sellelor.common.baselib.util.LogUtil.w(tag, msg, throwable);
        }
    }

    public static void e(String tag, String format, Object... args) {
        if (logger != null) {
            log(Log.ERROR, tag, format, null, args);
        } else {
            com.sellelor.common.baselib.util.LogUtil.e(tag, format, args);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (logger != null) {
            log(Log.ERROR, tag, msg, throwable);
        } else {
            com.sellelor.common.baselib.util.LogUtil.e(tag, msg, throwable);
        }
    }

    private static void log(int priority, String tag, String format, Throwable throwable, Object... args) {
        // Read once into a local, so an init(null) between the caller's check and this point
        // returns quietly instead of failing.
        ILogger out = logger;
        if (out == null) {
            return;
        }
        String msg = format == null ? "" : format;
        if (args != null && args.length > 0) {
            try {
                // Example: "count %d" with 3 gives "count 3", while "%d" with a String throws and
                // the text stays as written.
                msg = String.format(msg, args);
            } catch (Exception ignore) {
                // unformatted text is kept, as in the baselib LogUtil
            }
        }
        if (throwable != null) {
            // The stack trace follows the message on a new line, and both go to the logger as one
            // string.
            msg = msg + "\n" + Log.getStackTraceString(throwable);
        }
        // String.valueOf turns a null tag into "null".
        out.log(priority, String.valueOf(tag), msg);
    }
}
