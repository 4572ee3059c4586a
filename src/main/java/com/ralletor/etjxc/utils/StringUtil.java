package com.ralletor.etjxc.utils;

import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

/**
 * Turns the values read from the database into text and numbers.
 */
public class StringUtil {

    /**
     * The value as text: "" for null, and a whole double without its ".0", so 3.0 shows as 3.
     */
    public static String toStr(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : value.toString();
    }

    /**
     * The value as a number, 0 when it is not one.
     */
    public static double toNumber(Object value) {
        return StringUtils.d(toStr(value));
    }

    /**
     * The list's values as texts.
     */
    public static String[] listToArray(List list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = toStr(list.get(i));
        }
        return array;
    }
}
