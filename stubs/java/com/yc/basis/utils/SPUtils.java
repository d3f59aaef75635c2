// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SPUtils {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static boolean isLogin() {
        return !DataUtils.isEmpty(getToken());
    }

    public static User getUser() {
        String json = sp().getString("user", "");
        if (DataUtils.isEmpty(json)) return null;
        try {
            JSONObject o = new JSONObject(json);
            User user = new User();
            user.photo = o.optString("photo");
            user.name = o.optString("name");
            user.vipId = o.optString("vipId");
            user.time = o.optLong("time");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setUser(User user) {
        try {
            JSONObject o = new JSONObject();
            o.put("photo", user.photo);
            o.put("name", user.name);
            o.put("vipId", user.vipId);
            o.put("time", user.time);
            sp().edit().putString("user", o.toString()).apply();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isVip() {
        User user = getUser();
        return user != null && user.time > System.currentTimeMillis();
    }

    public static boolean getAd() {
        return sp().getBoolean("ad", false);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }

    public static void exitLogin() {
        sp().edit().remove("token").remove("user").apply();
    }
}
