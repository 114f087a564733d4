// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which no registry serves: device
// identifiers read from the platform.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** The library prepares its OAID lookup here; the platform ids need no preparation. */
    public static void register(Application application) {
    }

    /** The Android ID, or null when the platform gives none. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? null : id;
    }
}
