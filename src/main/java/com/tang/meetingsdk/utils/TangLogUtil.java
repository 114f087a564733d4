package com.tang.meetingsdk.utils;

import android.util.Log;

import com.tang.meetingsdk.ILogger;

/**
 * Log helper of the meeting SDK. Every line goes to logcat; a line marked to be saved also goes to
 * the engine's log file through {@link #logger}, once the meeting group has handed one out.
 */
public class TangLogUtil {
    private static final String TAG = "TangSDK";

    public static ILogger logger;

    public static void d(String msg) {
        d(msg, false);
    }

    public static void i(String msg) {
        i(msg, false);
    }

    public static void w(String msg) {
        w(msg, false);
    }

    public static void e(String msg) {
        e(msg, false);
    }

    public static void d(String msg, boolean save) {
        Log.d(TAG, msg);
        if (save && logger != null) {
            logger.Debug(msg);
        }
    }

    public static void i(String msg, boolean save) {
        Log.i(TAG, msg);
        if (save && logger != null) {
            logger.Info(msg);
        }
    }

    public static void w(String msg, boolean save) {
        Log.w(TAG, msg);
        if (save && logger != null) {
            logger.Warning(msg);
        }
    }

    public static void e(String msg, boolean save) {
        Log.e(TAG, msg);
        if (save && logger != null) {
            logger.Error(msg);
        }
    }

    public static void e(String msg, Throwable tr, boolean save) {
        Log.e(TAG, msg, tr);
        if (save && logger != null) {
            logger.Error(msg + "\n" + Log.getStackTraceString(tr));
        }
    }
}
