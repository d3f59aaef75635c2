/*
 * Numbers the cue states and gives each cycled cue its duration in seconds; PlayAudioUtils
 * advances by incrementing the state, so the values 1–7 fix the order.
 */
package com.yc.growtaller.util;

import java.util.HashMap;
import java.util.Map;

public class PlayState {
    /*播放状态*/
    public static final int zb_16 = 2;
    public static final int xx = 1;
    public static final int wc = 7;
    public static final int zb_1 = 5;
    public static final int zb_2 = 4;
    public static final int zb_3 = 3;
    /**
     * zb_10, zb_15, day_wc, zt and jx lie outside 1–7, so the increment in updateState never
     * reaches them.
     */
    public static final int zb_10 = 14;
    public static final int zb_15 = 13;
    public static final int ks = 6;
    public static final int day_wc = 22;
    public static final int zt = 20;
    public static final int jx = 21;

    /*倒计时*/
    public static Map<Integer, Integer> time = new HashMap<>();

    static {
        time.put(PlayState.zb_1, 1);
        time.put(PlayState.zb_2, 1);
        time.put(PlayState.zb_3, 1);
        time.put(PlayState.ks, 30);
        time.put(PlayState.day_wc, 1);
        time.put(PlayState.wc, 3);
        time.put(PlayState.zb_16, 2);
        time.put(PlayState.xx, 15);
    }
}
