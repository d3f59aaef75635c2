// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.util.Log;

public class MyLog {
    private static boolean isLog = true;

    public static void close() {
        isLog = false;
    }

    public static void e(String msg) {
        if (isLog) Log.e("MyLog", msg);
    }
}
