/*
 * Sends two requests to the WeChat app through its open SDK: a payment built from the fields of a
 * WeChatPayEntity, and a login authorisation asking for the snsapi_userinfo scope. Each call makes
 * and registers its own API object with BasisInfo's app id. sendReq only hands the request over;
 * the answer to login comes back later in WXEntryActivity.
 */
package com.yc.growtaller.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BasisInfo;

public class WeChatPay {

    public static void pay(Activity activity, WeChatPayEntity data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, BasisInfo.getWxId());
        api.registerApp(BasisInfo.getWxId());
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.packageValue;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        api.sendReq(req);
    }

    public static void weChatLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BasisInfo.getWxId());
        api.registerApp(BasisInfo.getWxId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
