// Stand-in for Hikvision's HatomPlayerSDK (the SDK is not served): the one-time player set-up.
package com.hikvision.hatomplayer;

import android.content.Context;

public final class HatomPlayerSDK {
    private static Context appContext;
    private static String appKey;
    private static boolean printLog;

    private HatomPlayerSDK() {
    }

    public static void init(Context context, String key, boolean log) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = key;
        printLog = log;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
