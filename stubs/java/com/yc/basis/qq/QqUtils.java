// Stand-in for the maker's base library com.yc.basis (not served anywhere). Also stands in for QQ sign-in: no QQ SDK is served, so it only says so.
package com.yc.basis.qq;

import android.app.Activity;

import com.yc.basis.utils.Toaster;

public class QqUtils {

    private static final QqUtils instance = new QqUtils();

    public static QqUtils getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Toaster.toast("未安装QQ");
    }
}
