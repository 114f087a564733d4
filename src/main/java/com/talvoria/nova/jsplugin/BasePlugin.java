package com.talvoria.nova.jsplugin;

import android.content.Context;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The older plugin form: one object per call, holding the page's data, the screen it runs in and
 * the callback that answers the page. A plugin that works by starting another screen returns the
 * intent from {@link #getIntent()}; the web view starts it.
 */
public class BasePlugin {
    protected String data;
    protected Context context;
    protected CallBackFunction callBackFunction;

    public BasePlugin(String data, Context context, CallBackFunction callBackFunction) {
        this.data = data;
        this.context = context;
        this.callBackFunction = callBackFunction;
    }

    /** The screen to start for this call; null for a plugin that starts none. */
    public Intent getIntent() {
        return null;
    }
}
