/*
 * Membership purchase screen built on BasisVipActivity: initView supplies the layout, the payment
 * views, a grid adapter over the inherited plan list and a listener that hands server-prepared
 * orders to WeChat or Alipay. initData requires a logged-in user, otherwise it opens LoginDialog
 * and skips the user fetch; when logged in it shows the stored user's membership time at once and
 * again after getUserInfo completes. Login results arrive as LoginEventEntity posts that reload
 * the user and redraw the time text.
 */
package com.yc.growtaller.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.growtaller.R;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.pay.WeChatPay;
import com.yc.growtaller.pay.ZFBPay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员支付页面
 */
public class VipActivity extends BasisVipActivity {

    private TextView vipName,time;
    private GridView gv;
    private User user;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);

        // Each callback clears the loading overlay, whether payment is launched or the order
        // request failed.
        typeListener = new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity data) {
                WeChatPay.pay(VipActivity.this,data);
                removeLoadLayout();
            }

            @Override
            public void aliPay(String orderInfo) {
                ZFBPay.startAlipay(VipActivity.this,orderInfo);
                removeLoadLayout();
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };

        vipName = findViewById(R.id.tv_vip_name);
        time = findViewById(R.id.tv_vip_time);

        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        wxZfLayout = findViewById(R.id.fl_vip_wx);
        zfbZfLayout = findViewById(R.id.fl_vip_zfb);
        gv = findViewById(R.id.gv_vip);

        adapter = new CommonAdapter<VipEntity>(VipActivity.this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity vipEntity, int i) {
                View vipLayout = holder.getView(R.id.ll_vip_item);

                TextView name = (TextView) holder.getView(R.id.tv_vip_item_name);
                TextView zfb = (TextView) holder.getView(R.id.tv_vip_item_zfb);
                TextView wx = (TextView) holder.getView(R.id.tv_vip_item_wx);
                ImageView tj = (ImageView) holder.getView(R.id.iv_vip_tj);

                // The cell at the inherited selected position index is highlighted; clicking a
                // cell passes its position to setIndex.
                vipLayout.setSelected(i == index);
                name.setText(vipEntity.name);

                // Both prices carry the currency prefix, and each is hidden when payType marks
                // that payment method as off.
                zfb.setText(DataUtils.getYuan()+vipEntity.zfbMoney);
                wx.setText(DataUtils.getYuan()+vipEntity.wxMoney);

                wx.setVisibility(payType.isWxPay?View.VISIBLE:View.GONE);
                zfb.setVisibility(payType.isZfbPay?View.VISIBLE:View.GONE);

                // When the user's vipId matches this plan's id, the plan name is written into the
                // header; with no user or an empty vipId the header is left as it is.
                if( user != null ){
                    if( !DataUtils.isEmpty(user.vipId) )
                        if( user.vipId.equals(vipEntity.id))
                            vipName.setText(vipEntity.name);
                }
                tj.setVisibility(View.GONE);
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener( (parent, view, position, id) -> setIndex(position) );
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a login the method returns before user is set, so user stays null and the
        // adapter skips the header match until a login event loads it.
        if( SPUtils.isLogin() == false ){
            LoginDialog.login(this);
            return;
        }

        user = SPUtils.getUser();
        setTimeText(user,time);
        HttpCommon.getUserInfo(new BaseHttpListener() {
            @Override
            public void success(Object o) {
                // The refreshed user is reread from SPUtils rather than taken from the callback
                // argument.
                user = SPUtils.getUser();
                setTimeText(user,time);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity event){

        // flag "1" means success; on failure user keeps its earlier value, which may be null, and
        // setTimeText still runs with it.
        if( "1".equals(event.flag) ){
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
        }else {
            Toaster.toast("登录失败");
        }
        setTimeText(user,time);
    }

    @Override
    protected void login() {
        // Opens the same LoginDialog that initData uses when no one is logged in.
        LoginDialog.login(this);
    }

    @Override
    public void baseClick(View v) {

    }
}
