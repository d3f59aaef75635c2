/*
 * Entry activity that WeChat opens with a payment result. The intent goes through
 * api.handleIntent, which calls onResp. A success code is posted to EventBus as a PayEntity, and
 * failure or cancel codes show a toast. The activity then closes with no transition.
 */
package com.yc.growtaller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Replaces the stored intent so that getIntent() returns the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other code shows nothing but still finishes the activity.
        switch (resp.errCode) {
            case 0: //支付成功
                EventBus.getDefault().post(new PayEntity("支付成功"));
                break;
            case -1://错误
                Toaster.toast("支付失败");
                break;
            case -2://取消
                Toaster.toast("取消支付");
                break;
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
