/*
 * Keeps the application context in a static field when the process starts, and builds the shared
 * OssServiceUtil in ParamConstant before any screen opens.
 */
package com.example.dxmarketaide;

import android.app.Application;
import android.content.Context;

import com.example.dxmarketaide.custom.OssServiceUtil;
import com.example.dxmarketaide.custom.ParamConstant;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ParamConstant.ossServiceUtil = new OssServiceUtil(context);
    }

    public static Context getContext() {
        return context;
    }
}
