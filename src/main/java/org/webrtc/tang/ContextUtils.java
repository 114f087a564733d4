package org.webrtc.tang;

import android.content.Context;

/**
 * Holds the application context for the media engine's Java side.
 */
public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
