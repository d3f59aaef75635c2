package com.yc.growtaller;

import android.content.SharedPreferences;

import com.yc.basis.entity.User;
import com.yc.basis.utils.SPUtils;
import com.yc.growtaller.util.RecordUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/** Shared set-up: one JVM runs every test, so static state is reset before each. */
public class TestSupport {

    /** A fresh EventBus, no records, logged out, agreement unticked. */
    public static void reset() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // RecordUtils keeps the preferences of the first Application in a static field.
        Field editor = RecordUtils.class.getDeclaredField("editor");
        editor.setAccessible(true);
        ((SharedPreferences.Editor) editor.get(null)).clear().commit();
        RecordUtils.type = "长高3cm";
        SPUtils.exitLogin();
        SPUtils.setAgree(false);
        SPUtils.setAd(false);
    }

    /** Logs a user in as the backend would; vip stores an expiry a day ahead (a test's own call). */
    public static void login(boolean vip) {
        User user = new User();
        user.name = "138****0000";
        user.photo = "";
        user.vipId = vip ? "1" : "";
        user.time = vip ? System.currentTimeMillis() + 86_400_000L : 0;
        SPUtils.setUser(user);
        SPUtils.setToken("token");
    }
}
