// Stand-in for the maker's base library com.yc.basis (not served anywhere). Also stands in for the maker's billing backend: plans, channels and orders come from here; it makes nobody VIP.
package com.yc.basis.http.response;

import android.os.Handler;
import android.os.Looper;

import com.yc.basis.entity.PayType;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HttpVip {

    public interface PayTypeListener {
        void weChat(WeChatPayEntity data);

        void aliPay(String orderInfo);

        void error();
    }

    public static void vipList(BaseHttpListener listener) {
        List<VipEntity> list = new ArrayList<>();
        list.add(new VipEntity("1", "月度会员", "18", "18"));
        list.add(new VipEntity("2", "季度会员", "45", "45"));
        list.add(new VipEntity("3", "年度会员", "128", "128"));
        new Handler(Looper.getMainLooper()).post(() -> listener.success(list));
    }

    public static void payType(BaseHttpListener listener) {
        PayType type = new PayType();
        type.isWxPay = true;
        type.isZfbPay = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.success(type));
    }

    public static void order(VipEntity vip, boolean weChat, PayTypeListener listener) {
        String orderNo = System.currentTimeMillis() + "" + (int) (Math.random() * 9000 + 1000);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (weChat) {
                WeChatPayEntity data = new WeChatPayEntity();
                data.appid = BasisInfo.getWxId();
                data.partnerid = "0000000000";
                data.prepayid = "wx" + orderNo;
                data.packageValue = "Sign=WXPay";
                data.noncestr = UUID.randomUUID().toString().replace("-", "");
                data.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                data.sign = UUID.nameUUIDFromBytes((orderNo + data.noncestr).getBytes()).toString();
                listener.weChat(data);
            } else {
                listener.aliPay("out_trade_no=" + orderNo + "&vip_id=" + vip.id + "&subject=" + vip.name
                        + "&total_amount=" + vip.zfbMoney);
            }
        });
    }
}
