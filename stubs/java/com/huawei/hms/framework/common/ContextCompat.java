// Stand-in for HMS framework's ContextCompat (HMS is not served): system services by name.
package com.huawei.hms.framework.common;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) return null;
        return context.getSystemService(name);
    }
}
