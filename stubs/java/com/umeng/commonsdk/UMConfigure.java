// Stands in for UMConfigure of Umeng's common SDK (com.umeng.umsdk:common, served): its classes
// carry no stack map frames, so no JVM verifies them. Nothing is counted or sent: the stand-in keeps
// what the app sets (the pre-init's app key and channel, then the device type once started).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;

    /** Keeps the app key and channel that init starts with. */
    public static synchronized void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    /** Starts with the pre-init's app key; before a pre-init there is none, and nothing starts. */
    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        if (appKey == null) return;
        UMConfigure.deviceType = deviceType;
    }
}
