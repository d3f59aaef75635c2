/*
 * Decides whether Huawei-channel behavior applies: the packaged Walle channel must be huawei in
 * any letter case, and today must fall before the cutoff compiled into BuildConfig.time.
 */
package com.yc.growtaller.util;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.yc.growtaller.BuildConfig;
import com.yc.growtaller.MyApp;

public class BuildConfigUtils {

    /**
     * 获取渠道，判断是否为华为市场
     */
    public static boolean isHuaWei() {
        boolean is = "huawei".equalsIgnoreCase(WalleChannelReader.getChannel(MyApp.context));
        return is && isTime();

    }

    /*判断时间*/
    public static boolean isTime() {
        String timeToData = DataUtils.timeToData(System.currentTimeMillis(), "yyyyMMdd");
        // Formatting as yyyyMMdd makes a later day a larger integer, so a plain < compares dates;
        // the cutoff must use the same eight-digit form.
        int i = DataUtils.StrToInt(timeToData);
        return i < BuildConfig.time;
    }
}
