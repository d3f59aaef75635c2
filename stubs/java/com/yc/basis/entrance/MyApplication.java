// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.entrance;

import android.app.Application;

public class MyApplication {
    public static Application context;

    public static void init(Application app) {
        context = app;
    }
}
