// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.widget.TextView;

public class DrawableUtil {
    public static void drawableLeft(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
