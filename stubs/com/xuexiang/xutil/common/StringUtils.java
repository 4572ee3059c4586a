// Stand-in for xuexiang's XUtil StringUtils (not served here).
package com.xuexiang.xutil.common;

/**
 * Text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True when the text is null or has no characters.
     */
    public static boolean b(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The text as a double, 0 when it is not a number.
     */
    public static double d(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The text as an int, 0 when it is not a whole number.
     */
    public static int f(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The object as text, "" for null.
     */
    public static String h(Object value) {
        return value == null ? "" : value.toString();
    }
}
