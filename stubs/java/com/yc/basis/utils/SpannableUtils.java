// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {
    private final String text;
    private final SpannableString spannableString;

    public SpannableUtils(String text) {
        this.text = text;
        this.spannableString = new SpannableString(text);
    }

    public void setTextColor(int color, String part) {
        int start = text.indexOf(part);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }
}
