package com.cydelix.common.utils;

/**
 * Null-safe string checks used by the phone number helpers: a null string neither starts with nor
 * contains anything, and removing from null gives null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean startsWith(CharSequence str, CharSequence prefix) {
        if (str == null || prefix == null) {
            return str == prefix;
        }
        return str.toString().startsWith(prefix.toString());
    }

    public static boolean contains(CharSequence seq, CharSequence searchSeq) {
        if (seq == null || searchSeq == null) {
            return false;
        }
        return seq.toString().contains(searchSeq);
    }

    /**
     * Removes every occurrence of remove from str.
     */
    public static String remove(String str, String remove) {
        if (str == null || str.isEmpty() || remove == null || remove.isEmpty()) {
            return str;
        }
        return str.replace(remove, "");
    }
}
