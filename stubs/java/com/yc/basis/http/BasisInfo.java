// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.R;
import com.yc.basis.entrance.MyApplication;

public class BasisInfo {

    public static void startXY() {
        open(R.string.basis_xy_url);
    }

    public static void startZC() {
        open(R.string.basis_zc_url);
    }

    public static String getWxId() {
        return MyApplication.context.getString(R.string.basis_wx_id);
    }

    private static void open(int urlId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.context.getString(urlId)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
