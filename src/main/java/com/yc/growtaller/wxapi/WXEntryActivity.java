/*
 * Lets the WeChat SDK route its callback intents into onReq and onResp, and turns a login answer
 * into a toast or a server login before closing at once. api is set in onCreate and reused by
 * onNewIntent, which covers an instance that is already running.
 */
package com.yc.growtaller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.Toaster;

/** Receives WeChat's answer to WeChatPay.weChatLogin. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, BasisInfo.getWxId(), true);
        api.registerApp(BasisInfo.getWxId());

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest callback rather than the intent that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //授权成功
                // On success the response is cast to SendAuth.Resp for its code, which is passed
                // to HttpCommon.wxLogin; only that call's success shows a toast, and error stays
                // silent.
                HttpCommon.wxLogin(((SendAuth.Resp) resp).code, new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        Toaster.toast("登录成功");
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                Toaster.toast("取消登录");
                break;
            default:
                Toaster.toast("登录失败");
                break;
        }
        // finish runs for every errCode right after the server call starts, so the activity
        // doesn't wait for that answer; passing 0 for both animations closes it with no visible
        // transition.
        finish();
        overridePendingTransition(0, 0);
    }
}
