// Stand-in for Xiaomi MiPush's MiPushClient (MiPush is not served). The Xiaomi push service is not
// reachable here, so registration issues no regId; the client keeps what the app set.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private static String appId;
    private static String appKey;
    private static boolean enabled = true;
    private static String alias;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        Logger.log("registerPush appId=" + id);
    }

    public static void enablePush(Context context) {
        enabled = true;
        Logger.log("enablePush");
    }

    public static void disablePush(Context context) {
        enabled = false;
        Logger.log("disablePush");
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        Logger.log("setAlias " + newAlias);
    }

    public static boolean isPushEnabled() {
        return enabled;
    }

    public static String getAlias() {
        return alias;
    }

    public static String getAppId() {
        return appId;
    }
}
