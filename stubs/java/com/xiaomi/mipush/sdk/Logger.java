// Stand-in for Xiaomi MiPush's Logger (MiPush is not served): keeps the app's log sink and writes the
// stand-in's own events to it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (logger != null) logger.setTag("MiPush");
    }

    static void log(String content) {
        if (logger != null) logger.log(content);
    }
}
