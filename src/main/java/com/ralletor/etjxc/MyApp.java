package com.ralletor.etjxc;

import android.app.Application;

import com.ralletor.etjxc.utils.DBTool;
import com.xuexiang.xui.XUI;

/**
 * Opens the database before any page runs.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        DBTool.open(this);
    }
}
