/*
 * Emptiness checks on any CharSequence that accept null.
 */
package com.brivaza.base.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) {
            // Character.isWhitespace decides, so spaces, tabs and line breaks count as blank but a
            // no-break space does not.
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }
}
