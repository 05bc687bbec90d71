package com.zalrevo.kriket.app.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isNullOrWhitespace(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when both are null, or both hold the same text.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
