// Stand-in for xuexiang's XUI entry point (com.xuexiang.xui.XUI, not served here).
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for the widgets and utilities that need a Context.
 */
public final class XUI {
    private static Application application;

    private XUI() {
    }

    /**
     * Keeps the application; the app calls this when it starts.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * The application given to init.
     */
    public static Context getContext() {
        return application;
    }
}
