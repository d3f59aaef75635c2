/*
 * Publishes the Application instance in the static context field as the process starts, then runs
 * MyApplication.init with it and calls MyLog.close.
 */
package com.yc.growtaller;

import android.app.Application;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;

public class MyApp extends Application {

    public static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MyApplication.init(this);
        MyLog.close();
    }

}
