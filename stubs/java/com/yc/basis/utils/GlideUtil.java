// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtil {
    public static void userPhoto(String url, ImageView iv) {
        Glide.with(iv).load(url).circleCrop().into(iv);
    }

    public static void filletPhoto(String url, ImageView iv, int radiusDp) {
        Glide.with(iv).load(url).transform(new CenterCrop(), new RoundedCorners(DeviceUtils.dip2px(radiusDp))).into(iv);
    }
}
