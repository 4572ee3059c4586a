/*
 * Shows messages as short toasts, using XUI's context, which MyApp sets up with XUI.init at start.
 */
package com.ralletor.etjxc.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

/**
 * Short messages to the user.
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    /**
     * The error, success and info levels all show the same plain toast.
     */
    public static void error(String message) {
        toast(message);
    }

    public static void success(String message) {
        toast(message);
    }

    public static void info(String message) {
        toast(message);
    }

    public static void toast(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
