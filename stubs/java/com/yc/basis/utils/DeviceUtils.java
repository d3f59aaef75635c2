// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import com.yc.basis.entrance.MyApplication;

public class DeviceUtils {
    public static int getWidth() {
        return MyApplication.context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return (int) (dp * MyApplication.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
