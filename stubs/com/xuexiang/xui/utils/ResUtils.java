// Stand-in for xuexiang's XUI ResUtils (not served here).
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import com.xuexiang.xui.XUI;

/**
 * Resource helpers.
 */
public final class ResUtils {
    private ResUtils() {
    }

    /**
     * The app's Resources.
     */
    public static Resources k() {
        return XUI.getContext().getResources();
    }
}
