package com.cydelix.common.permission;

import android.content.Context;

/**
 * Overlay-window permission of one device family: whether it applies to this device, whether the
 * permission is granted, and how to ask the user for it.
 */
public interface IFloatPermissionAdapter {
    boolean isValid();

    boolean check(Context context);

    void apply(Context context);
}
