package com.tang.meetingsdk.net;

import android.content.Context;

/**
 * Gives the audio/video engine the application context it reaches Android services through.
 */
public class AVEngineCore {
    private static Context context;

    public AVEngineCore(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
