package com.cydelix.sdk.utils;

/**
 * Call-site tracing for log lines.
 */
public class TraceUtil {
    /**
     * The calling thread's stack, starting at the caller of this method, one frame per line.
     */
    public static String getStackTrace() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // 0 is getStackTrace of Thread, 1 is this method.
        for (int i = 2; i < elements.length; i++) {
            sb.append("\n\tat ").append(elements[i]);
        }
        return sb.toString();
    }
}
