// Stand-in for Huawei HMS Push's HmsMessaging (HMS Push is not served): the per-app push switches.
// There is no HMS Core here, so turning push on issues no token; the switches are only kept.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled;
    private boolean pushOn = true;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }

    public boolean isPushOn() {
        return pushOn;
    }
}
