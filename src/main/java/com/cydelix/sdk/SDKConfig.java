/*
 * Process-wide static settings: two mutable fields that callers can change at runtime, and one
 * compile-time constant.
 */
package com.cydelix.sdk;

/**
 * SDK配置
 */
public class SDKConfig {
    public static boolean SHOW_MINIMZE = false;
    public static String SDK_VERSION = "6.3.21122001";
    public static final boolean SDK = true;
}
