// Stand-in for the maker's base library com.yc.basis (not served anywhere). Also stands in for the maker's sign-in backend: it accepts every request and makes nobody VIP.
package com.yc.basis.http.response;

import android.os.Handler;
import android.os.Looper;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class HttpCommon {

    public static void sms(String phone, BaseHttpListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.success(null));
    }

    public static void mobileLogin(String phone, String code, BaseHttpListener listener) {
        signIn(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4), phone, listener);
    }

    /** Signs in with the code that WeChat hands to wxapi/WXEntryActivity; the backend would answer with the WeChat nickname. */
    public static void wxLogin(String code, BaseHttpListener listener) {
        signIn("微信用户", code, listener);
    }

    private static void signIn(String name, String account, BaseHttpListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            User user = new User();
            user.photo = "";
            user.name = name;
            user.vipId = "";
            user.time = 0;
            SPUtils.setUser(user);
            SPUtils.setToken(UUID.nameUUIDFromBytes(account.getBytes()).toString());
            EventBus.getDefault().post(new LoginEventEntity("1"));
            listener.success(user);
        });
    }

    public static void getUserInfo(BaseHttpListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (SPUtils.isLogin()) {
                listener.success(SPUtils.getUser());
            } else {
                listener.error("未登录");
            }
        });
    }
}
